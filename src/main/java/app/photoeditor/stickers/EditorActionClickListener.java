package app.photoeditor.stickers;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.Stack;

import app.base.BaseActivity;
import callbacks.DialogCallbacks;
import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.photoeditor.EditorActivity;
import ixvelio.app.remove.screen.photoeditor.EditorState;
import ixvelio.app.remove.util.DualStack;

/**
 * Routes clicks from several editor controls through one listener; actionId picks the behaviour: 0
 * back, 1 reset prompt, 2 crop close, 3 crop apply, 4 undo, any other value redo.
 */
public final class EditorActionClickListener implements View.OnClickListener {
   public final int actionId;
   public final EditorActivity activity;

   public EditorActionClickListener(final EditorActivity activity, final int actionId) {
      this.actionId = actionId;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      int actionId = this.actionId;
      EditorActivity activity = this.activity;
      int requestCode;
      Bundle bundle;
      PhotoEditorViewModel viewModel;
      Object top;
      switch(actionId) {
      case 0:
         requestCode = EditorActivity.REQUEST_CODE;
         tc.d_2.i(activity, "this$0");
         activity.onBackPressed();
         return;
      case 1:
         requestCode = EditorActivity.REQUEST_CODE;
         bundle = new Bundle();
         kd.a_2.a().a.zzy("LOCAL_EDITOR_CLICK_RESET", bundle);
         String title = activity.getString(R.string.popup_revert_title);
         tc.d_2.h(title, "getString(...)");
         String body = activity.getString(R.string.popup_revert_body);
         tc.d_2.h(body, "getString(...)");
         String buttonText = activity.getString(R.string.popup_revert_button);
         tc.d_2.h(buttonText, "getString(...)");
         // Confirming the dialog runs this same listener logic with id 2 through
         // EditorActionCallback, so reset ends up clearing the image URI.
         BaseActivity.showConfirmDialog$default(activity, title, body, buttonText, new EditorActionCallback(activity, 2), DialogCallbacks.ON_CANCEL, 4);
         return;
      case 2:
         requestCode = EditorActivity.REQUEST_CODE;
         tc.d_2.i(activity, "this$0");
         activity.getViewModel().setImageUri(null);
         bundle = new Bundle();
         kd.a_2.a().a.zzy("LOCAL_EDITOR_CLICK_CROP_CLOSE", bundle);
         return;
      case 3:
         requestCode = EditorActivity.REQUEST_CODE;
         tc.d_2.i(activity, "this$0");
         ci.k_2.r0(com.bumptech.glide.d_2.y(activity), null, 0, new LoadPickedImageCoroutine(activity, null), 3);
         bundle = new Bundle();
         kd.a_2.a().a.zzy("LOCAL_EDITOR_CLICK_CROP_APPLY", bundle);
         return;
      case 4:
         requestCode = EditorActivity.REQUEST_CODE;
         tc.d_2.i(activity, "this$0");
         viewModel = activity.getViewModel();

         while(true) {
            // Copies the back stack without its top entry, so the check below asks whether an
            // earlier entry still matches the current state.
            ArrayList remaining = lj.s_2.M0(viewModel.undoHistory.backStack);
            if (!remaining.isEmpty()) {
               remaining.remove(aa.f_2.v(remaining));
            }

            // Stops once no older entry matches; a step that would not change anything visible is
            // skipped, not counted as an undo.
            if (!viewModel.containsCurrentState(remaining)) {
               break;
            }

            DualStack history = viewModel.undoHistory;
            Stack backStack = history.backStack;
            if (!backStack.isEmpty()) {
               history.forwardStack.add(backStack.pop());
            }

            // peek throws on an empty stack, so this relies on the loop stopping before the back
            // stack is drained.
            top = backStack.peek();
            tc.d_2.h(top, "peek(...)");
            // A null result means the entry cannot be applied to the current state, so the loop
            // keeps popping until one can.
            EditorState state = viewModel.alignWithCurrent((EditorState)top);
            if (state != null) {
               viewModel.updateState(state, true);
               break;
            }
         }

         activity.updateUndoRedoButtons();
         bundle = new Bundle();
         kd.a_2.a().a.zzy("LOCAL_EDITOR_CLICK_UNDO", bundle);
         return;
      default:
         requestCode = EditorActivity.REQUEST_CODE;
         tc.d_2.i(activity, "this$0");
         viewModel = activity.getViewModel();

         // Redo mirrors undo: entries move from forwardStack to backStack until one that
         // alignWithCurrent accepts is applied.
         while(viewModel.containsCurrentState(viewModel.undoHistory.forwardStack)) {
            DualStack history = viewModel.undoHistory;
            Stack forwardStack = history.forwardStack;
            if (!forwardStack.isEmpty()) {
               history.backStack.add(forwardStack.pop());
            }

            top = history.backStack.peek();
            tc.d_2.h(top, "peek(...)");
            EditorState state = viewModel.alignWithCurrent((EditorState)top);
            if (state != null) {
               viewModel.updateState(state, true);
               break;
            }
         }

         activity.updateUndoRedoButtons();
         bundle = new Bundle();
         kd.a_2.a().a.zzy("LOCAL_EDITOR_CLICK_REDO", bundle);
      }
   }
}
