package app.photoeditor.stickers;

import android.graphics.Bitmap;

import java.util.List;

import kj.y_2;
import om.b0_2;
import om.n1_2;
import ixvelio.app.remove.screen.photoeditor.EditorActivity;
import ixvelio.app.remove.screen.photoeditor.filter.FilterItem;
import ixvelio.app.remove.screen.photoeditor.filter.FilterPreviewJob;
import ixvelio.app.remove.screen.photoeditor.filter.FilterViewModel;

/**
 * Rebuilds the filter thumbnail previews from a new bitmap while keeping the filter the user had
 * chosen.
 */
public final class ApplyThumbnailFilterCoroutine extends qj.i_2 implements xj.n_2 {
   public final EditorActivity editorActivity;
   public final Bitmap thumbnailBitmap;

   public ApplyThumbnailFilterCoroutine(EditorActivity editorActivity, Bitmap thumbnailBitmap, oj.e_2 completion) {
      super(2, completion);
      this.editorActivity = editorActivity;
      this.thumbnailBitmap = thumbnailBitmap;
   }

   @Override
   public final oj.e_2 create(Object value, oj.e_2 completion) {
      return new ApplyThumbnailFilterCoroutine(this.editorActivity, this.thumbnailBitmap, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((ApplyThumbnailFilterCoroutine)this.create((b0_2)scope, (oj.e_2)completion)).invokeSuspend(y_2.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      pj.a_2 suspended = pj.a_2.COROUTINE_SUSPENDED;
      u9.k_2.F(result);
      int requestCode = EditorActivity.REQUEST_CODE;
      EditorActivity activity = this.editorActivity;
      // The current filter is saved and cleared first so the previews start from an unfiltered
      // view, then reapplied at the end.
      ij.s_2 filter = activity.getPhotoView().getFilter();
      activity.getPhotoView().setFilter((ij.s_2)null);
      FilterViewModel filterViewModel = (FilterViewModel)activity.filterViewModel.getValue();
      List<FilterItem> allFilters = activity.getEditorMenu().getMenuFilter().getAllFilters();
      tc.d_2.i(allFilters, "filters");
      Bitmap thumbnailBitmap = this.thumbnailBitmap;
      tc.d_2.i(thumbnailBitmap, "thumbnailBitmap");
      // Cancel the previous preview generation before starting a new one
      n1_2 previewJob = filterViewModel.previewJob;
      if (previewJob != null) {
         previewJob.a(null);
      }
      // Keeping the job lets the next call cancel it, so only one preview generation runs at a
      // time.
      filterViewModel.previewJob = ci.k_2.r0(jg.n_2.v0(filterViewModel), null, 0,
            new FilterPreviewJob(filterViewModel, thumbnailBitmap, allFilters, null), 3);
      activity.applyFilter(filter);
      return y_2.a;
   }
}
