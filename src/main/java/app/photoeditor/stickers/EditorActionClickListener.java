/*
 * Handles the editor toolbar clicks with one listener class, where actionId picks the action. 0
 * goes back, 1 asks to revert all edits, 2 clears the view model's image URI when crop is closed,
 * 3 loads the picked image when crop is applied, 4 undoes, and any other value redoes. Every
 * action except going back logs a Firebase Analytics event with an empty bundle. Undo and redo
 * move EditorState entries between the two stacks of the view model's DualStack and then refresh
 * the activity's undo and redo buttons.
 */
package app.photoeditor.stickers;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.Stack;

import app.base.BaseActivity;
import com.google.firebase.ktx.Firebase;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.LifecycleOwnerKt;
import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.photoeditor.EditorActivity;
import ixvelio.app.remove.screen.photoeditor.EditorState;
import ixvelio.app.remove.util.DualStack;

public final class EditorActionClickListener implements View.OnClickListener {
   /**
    * Selects the branch in onClick; any value other than 0 to 4, negatives included, falls through
    * to redo.
    */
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
         Intrinsics.checkNotNullParameter(activity, "this$0");
         activity.onBackPressed();
         return;
      case 1:
         requestCode = EditorActivity.REQUEST_CODE;
         bundle = new Bundle();
         AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("LOCAL_EDITOR_CLICK_RESET", bundle);
         String title = activity.getString(R.string.popup_revert_title);
         Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
         String body = activity.getString(R.string.popup_revert_body);
         Intrinsics.checkNotNullExpressionValue(body, "getString(...)");
         String buttonText = activity.getString(R.string.popup_revert_button);
         Intrinsics.checkNotNullExpressionValue(buttonText, "getString(...)");
         // Confirming the dialog resets all edits (EditorActionHandler's reset); cancelling keeps them.
         BaseActivity.showConfirmDialog(activity, title, body, buttonText, new EditorActionHandler(activity, 2), () -> Unit.INSTANCE, 4);
         return;
      case 2:
         requestCode = EditorActivity.REQUEST_CODE;
         Intrinsics.checkNotNullParameter(activity, "this$0");
         activity.getViewModel().setImageUri(null);
         bundle = new Bundle();
         AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("LOCAL_EDITOR_CLICK_CROP_CLOSE", bundle);
         return;
      case 3:
         requestCode = EditorActivity.REQUEST_CODE;
         Intrinsics.checkNotNullParameter(activity, "this$0");
         // The load runs asynchronously in the activity's lifecycle scope, so the apply event
         // below is logged without waiting for it.
         BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LoadPickedImageCoroutineKt.loadPickedImage(activity, continuation));
         bundle = new Bundle();
         AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("LOCAL_EDITOR_CLICK_CROP_APPLY", bundle);
         return;
      case 4:
         requestCode = EditorActivity.REQUEST_CODE;
         Intrinsics.checkNotNullParameter(activity, "this$0");
         viewModel = activity.getViewModel();

         // One click can undo several entries. Each pass moves the top of the back stack onto the
         // forward stack and tries the new top. The loop stops when hasState rejects the shortened
         // stack or when alignWithCurrent returns a state. With back stack [A, B, C], C moves
         // forward and B is tried; if B gives null, B moves forward and A is tried.
         while(true) {
            // hasState is checked against the back stack as it would look after this step, built
            // on a copy so the check leaves the real stack unchanged.
            ArrayList remaining = new ArrayList(viewModel.getUndoRedoStack().getBackStack());
            if (!remaining.isEmpty()) {
               remaining.remove(remaining.size() - 1);
            }

            if (!viewModel.hasState(remaining)) {
               break;
            }

            DualStack history = viewModel.getUndoRedoStack();
            Stack backStack = history.getBackStack();
            if (!backStack.isEmpty()) {
               history.getForwardStack().add(backStack.pop());
            }

            top = backStack.peek();
            Intrinsics.checkNotNullExpressionValue(top, "peek(...)");
            EditorState state = viewModel.alignWithCurrent((EditorState)top);
            if (state != null) {
               // Only the first entry that aligns is applied, and the loop ends right after it.
               viewModel.updateState(state, true);
               break;
            }
         }

         // Runs whether or not a step was taken, so the buttons match the stacks after every undo
         // click.
         activity.updateUndoRedoButtons();
         bundle = new Bundle();
         AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("LOCAL_EDITOR_CLICK_UNDO", bundle);
         return;
      default:
         requestCode = EditorActivity.REQUEST_CODE;
         Intrinsics.checkNotNullParameter(activity, "this$0");
         viewModel = activity.getViewModel();

         // Redo mirrors undo. Entries move from the forward stack to the back stack until one
         // aligns with the current state, and hasState is checked on the forward stack itself
         // before each move.
         while(viewModel.hasState(viewModel.getUndoRedoStack().getForwardStack())) {
            DualStack history = viewModel.getUndoRedoStack();
            Stack forwardStack = history.getForwardStack();
            if (!forwardStack.isEmpty()) {
               history.getBackStack().add(forwardStack.pop());
            }

            top = history.getBackStack().peek();
            Intrinsics.checkNotNullExpressionValue(top, "peek(...)");
            EditorState state = viewModel.alignWithCurrent((EditorState)top);
            if (state != null) {
               viewModel.updateState(state, true);
               break;
            }
         }

         activity.updateUndoRedoButtons();
         bundle = new Bundle();
         AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("LOCAL_EDITOR_CLICK_REDO", bundle);
      }
   }
}
