package app.photoeditor.stickers;

import android.graphics.Bitmap;

import app.remove.erase.ImageProcessor;
import kj.y_2;
import om.b0_2;
import rm.y1_2;
import save.SaveResult;
import ixvelio.app.remove.screen.photoeditor.EditorState;

public final class SaveImageCoroutine extends qj.i_2 implements xj.n_2 {
   public final Bitmap bitmap;
   public final String fileName;
   public final PhotoEditorViewModel viewModel;

   public SaveImageCoroutine(PhotoEditorViewModel viewModel, Bitmap bitmap, String fileName, oj.e_2 completion) {
      super(2, completion);
      this.viewModel = viewModel;
      this.bitmap = bitmap;
      this.fileName = fileName;
   }

   @Override
   public final oj.e_2 create(Object value, oj.e_2 completion) {
      return new SaveImageCoroutine(this.viewModel, this.bitmap, this.fileName, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((SaveImageCoroutine)this.create((b0_2)scope, (oj.e_2)completion)).invokeSuspend(y_2.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      pj.a_2 suspended = pj.a_2.COROUTINE_SUSPENDED;
      u9.k_2.F(result);
      PhotoEditorViewModel viewModel = this.viewModel;
      // Recent states and the flow are only updated after a save that returns a result; a null
      // result leaves everything unchanged.
      SaveResult saveResult = ImageProcessor.saveToGallery(viewModel.bitmapFactory, this.bitmap, this.fileName, null, 12);
      if (saveResult != null) {
         // Records the state being saved so it shows among recent states; an empty history adds
         // nothing.
         EditorState state = (EditorState)viewModel.undoHistory.top();
         if (state != null) {
            viewModel.recentStates.add(state);
         }

         y1_2 flow;
         // Compare-and-set retry: the value is set only if the flow was not changed between the
         // read and the write.
         do {
            flow = viewModel.loadingFlow;
         } while(!flow.h(flow.getValue(), new SaveGalleryUiModel(saveResult, true)));

         // Tracked only after a successful save, tagged with the editor screen as source.
         viewModel.trackImageSaved("editor");
      }

      return y_2.a;
   }
}
