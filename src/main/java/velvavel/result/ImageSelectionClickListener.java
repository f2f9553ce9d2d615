/*
 * Maps a click to one of seven outcomes by the action code fixed at construction: codes 0 to 5
 * open the editor with an index one higher, and any other code closes the hosting activity.
 */
package velvavel.result;

import android.view.View;

import ixvelio.app.remove.screen.editor.onboarding.ImageSelectionFragment;

public final class ImageSelectionClickListener implements View.OnClickListener {
   public final int action;
   public final ImageSelectionFragment fragment;

   public ImageSelectionClickListener(ImageSelectionFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      int action = this.action;
      ImageSelectionFragment fragment = this.fragment;
      switch(action) {
      // Example: a listener built with action 2 calls navigateToEditor(3), so the editor indices
      // run from 1 to 6, not from 0 to 5.
      case 0:
         action = ImageSelectionFragment.initialIndex;
         fragment.navigateToEditor(1);
         break;
      case 1:
         action = ImageSelectionFragment.initialIndex;
         fragment.navigateToEditor(2);
         break;
      case 2:
         action = ImageSelectionFragment.initialIndex;
         fragment.navigateToEditor(3);
         break;
      case 3:
         action = ImageSelectionFragment.initialIndex;
         fragment.navigateToEditor(4);
         break;
      case 4:
         action = ImageSelectionFragment.initialIndex;
         fragment.navigateToEditor(5);
         break;
      case 5:
         action = ImageSelectionFragment.initialIndex;
         fragment.navigateToEditor(6);
         break;
      // Codes 6 and above, and negative codes, finish the activity that requireActivity returns.
      default:
         action = ImageSelectionFragment.initialIndex;
         fragment.requireActivity().finish();
      }

   }
}
