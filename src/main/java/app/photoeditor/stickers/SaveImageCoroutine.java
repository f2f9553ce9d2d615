/*
 * Saves a bitmap to the gallery under a given file name and, on success, updates the editor view
 * model. The current top editor state is added to its saved states. A save UI model with the popup
 * flag set is pushed to its gallery flow, and onImageSaved is told the save came from the editor.
 * The body never suspends and returns Unit.
 */
package app.photoeditor.stickers;

import android.graphics.Bitmap;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import save.SaveResult;
import ixvelio.app.remove.screen.photoeditor.EditorState;

public final class SaveImageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Bitmap bitmap;
   public final String fileName;
   public final PhotoEditorViewModel viewModel;

   public SaveImageCoroutine(PhotoEditorViewModel viewModel, Bitmap bitmap, String fileName, Continuation completion) {
      super(2, completion);
      this.viewModel = viewModel;
      this.bitmap = bitmap;
      this.fileName = fileName;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new SaveImageCoroutine(this.viewModel, this.bitmap, this.fileName, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((SaveImageCoroutine)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      PhotoEditorViewModel viewModel = this.viewModel;
      android.net.Uri savedUri = viewModel.imageProcessor().saveToGallery(this.bitmap, this.fileName);
      // A null Uri means the save failed; then no state is recorded, no UI model is published and
      // no callback runs.
      SaveResult saveResult = savedUri == null ? null : new SaveResult(savedUri);
      if (saveResult != null) {
         // When top returns null, the save is still reported, only without a recorded state.
         EditorState state = viewModel.getUndoRedoStack().top();
         if (state != null) {
            viewModel.getSavedStates().add(state);
         }

         viewModel.getGalleryUiModelFlow().setValue(new SaveGalleryUiModel(saveResult, true));

         viewModel.onImageSaved("editor");
      }

      return Unit.INSTANCE;
   }
}
