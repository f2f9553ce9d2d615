/*
 * Holds the suspended state of PhotoEditorViewModel.loadStickerTabs. When resumed it records the
 * result, sets the sign bit of label and re-enters loadStickerTabs with itself to continue.
 */
package app.photoeditor.stickers;

public final class EditorViewModelContinuation extends qj.c_2 {
   public PhotoEditorViewModel L$0;
   public Object result;
   public int label;
   public final PhotoEditorViewModel viewModel;

   public EditorViewModelContinuation(final PhotoEditorViewModel viewModel, final oj.e_2 completion) {
      super(completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return PhotoEditorViewModel.loadStickerTabs(this.viewModel, this);
   }
}
