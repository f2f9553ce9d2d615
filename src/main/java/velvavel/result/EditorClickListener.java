/*
 * Serves several editor buttons with one listener class and picks the behavior from the action
 * code given at construction.
 */
package velvavel.result;

import android.view.View;

import androidx.lifecycle.ViewModelKt;
import androidx.navigation.fragment.FragmentKt;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import ixvelio.app.remove.screen.editor.onboarding.VelvaVelEditorFragment;

public final class EditorClickListener implements View.OnClickListener {
   public final int action;
   public final VelvaVelEditorFragment fragment;

   public EditorClickListener(VelvaVelEditorFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      int action = this.action;
      VelvaVelEditorFragment fragment = this.fragment;
      switch(action) {
      // Action 0 pops the editor off the navigation back stack.
      case 0:
         action = VelvaVelEditorFragment.defaultValue;
         FragmentKt.findNavController(fragment).navigateUp();
         break;
      // Any other code starts EditorActionCoroutine in the view model's viewModelScope, so the
      // work goes on after the click returns and is cancelled when the view model is cleared.
      default:
         action = VelvaVelEditorFragment.defaultValue;
         EditorViewModel viewModel = fragment.getEditorViewModel();
         BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EditorActionCoroutine(viewModel));
      }

   }
}
