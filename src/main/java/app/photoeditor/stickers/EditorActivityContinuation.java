/*
 * Holds the suspended state of EditorActivity.prepareImage. On resumption it stores the result,
 * sets the sign bit of label and calls prepareImage again with itself, so that call continues
 * where it stopped.
 */
package app.photoeditor.stickers;

import ixvelio.app.remove.screen.photoeditor.EditorActivity;

public final class EditorActivityContinuation extends qj.c_2 {
   public EditorActivity L$0;
   public Object result;
   public int label;
   public final EditorActivity activity;

   public EditorActivityContinuation(final EditorActivity activity, final oj.e_2 completion) {
      super(completion);
      this.activity = activity;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return EditorActivity.prepareImage(this.activity, this);
   }
}
