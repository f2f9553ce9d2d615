/*
 * Regenerates the editor's filter preview thumbnails in a coroutine body that never suspends. It
 * takes the filter currently set on the photo editor view and clears it from the view. It then
 * replaces the view model's preview job with a new FilterPreviewJob built from the thumbnail and
 * the tool menu's full filter list. Finally it hands the taken filter back to the activity through
 * applyFilter.
 */
package app.photoeditor.stickers;

import android.graphics.Bitmap;

import java.util.List;

import androidx.lifecycle.ViewModelKt;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import ixvelio.app.remove.screen.photoeditor.EditorActivity;
import ixvelio.app.remove.screen.photoeditor.filter.FilterItem;
import ixvelio.app.remove.screen.photoeditor.filter.FilterPreviewJob;
import ixvelio.app.remove.screen.photoeditor.filter.FilterViewModel;

public final class ApplyThumbnailFilterCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final EditorActivity editorActivity;
   public final Bitmap thumbnailBitmap;

   public ApplyThumbnailFilterCoroutine(EditorActivity editorActivity, Bitmap thumbnailBitmap, Continuation completion) {
      super(2, completion);
      this.editorActivity = editorActivity;
      this.thumbnailBitmap = thumbnailBitmap;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new ApplyThumbnailFilterCoroutine(this.editorActivity, this.thumbnailBitmap, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((ApplyThumbnailFilterCoroutine)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      int requestCode = EditorActivity.REQUEST_CODE;
      EditorActivity activity = this.editorActivity;
      // The filter is read before the view is cleared, so the same object can be reapplied at the
      // end.
      GPUImageFilter filter = activity.getPhotoEditorView().getFilter();
      activity.getPhotoEditorView().setFilter((GPUImageFilter)null);
      FilterViewModel filterViewModel = (FilterViewModel)activity.filterViewModel.getValue();
      List<FilterItem> allFilters = activity.getToolMenuView().getMenuFilter().getAllFilters();
      Intrinsics.checkNotNullParameter(allFilters, "filters");
      Bitmap thumbnailBitmap = this.thumbnailBitmap;
      Intrinsics.checkNotNullParameter(thumbnailBitmap, "thumbnailBitmap");
      // Cancel the previous preview generation before starting a new one
      Job previewJob = filterViewModel.job;
      if (previewJob != null) {
         previewJob.cancel(null);
      }
      // launch returns the new Job at once, and it is stored so the next call can cancel it.
      // Preview generation therefore goes on in the view model's scope after this body has
      // returned and applyFilter has run.
      filterViewModel.job = BuildersKt.launch(ViewModelKt.getViewModelScope(filterViewModel), EmptyCoroutineContext.INSTANCE,
            CoroutineStart.DEFAULT, new FilterPreviewJob(filterViewModel, thumbnailBitmap, allFilters));
      activity.applyFilter(filter);
      return Unit.INSTANCE;
   }
}
