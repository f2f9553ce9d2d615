package velvavel.result;

import android.view.View;

import concurrency.BooleanUtils;

import extensions.ContextExtensions;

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
      // Action 0 takes the fragment-based call below. Any other action launches
      // EditorActionCoroutine on the editor view model's scope.
      switch(action) {
      case 0:
         action = VelvaVelEditorFragment.defaultValue;
         com.bumptech.glide.e_2.T(fragment).m();
         break;
      default:
         action = VelvaVelEditorFragment.defaultValue;
         EditorViewModel viewModel = (EditorViewModel)fragment.editorViewModel$delegate.getValue();
         // Mask 3 makes launch$default use the defaults for its first two parameters, so the null
         // and 0 passed here are ignored.
         BooleanUtils.launch$default(ContextExtensions.getViewModelScope(viewModel), null, 0, new EditorActionCoroutine(viewModel, null), 3);
      }

   }
}
