/*
 * Handles the result screen's buttons by action code. Code 0 closes the activity, and code 1 opens
 * the image picker with the string remove_object and then closes the activity. Any other code asks
 * the fragment's photo picker for an image.
 */
package velvavel.result;

import android.content.Context;
import android.view.View;

import navigation.ActivityIntents;

import ixvelio.app.remove.screen.editor.onboarding.VelvaVelResultFragment;
import ixvelio.app.remove.screen.picker.ImagePicker;
import ixvelio.app.remove.screen.picker.ImagePickerActivity;

public final class ResultClickListener implements View.OnClickListener {
   public final int action;
   public final VelvaVelResultFragment fragment;

   public ResultClickListener(VelvaVelResultFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      int action = this.action;
      VelvaVelResultFragment fragment = this.fragment;
      switch(action) {
      case 0:
         action = VelvaVelResultFragment.defaultValue;
         fragment.requireActivity().finish();
         break;
      case 1:
         action = VelvaVelResultFragment.defaultValue;
         action = ImagePickerActivity.defaultValue;
         Context context = fragment.requireContext();
         // The picker intent is started first and the current activity is finished after it, so
         // the result screen does not stay beneath the picker.
         fragment.startActivity(ActivityIntents.createPickerIntent(context, "remove_object"));
         fragment.requireActivity().finish();
         break;
      default:
         action = VelvaVelResultFragment.defaultValue;
         ImagePicker picker = fragment.photoPicker;
         // When photoPicker is null, the click does nothing.
         if (picker != null) {
            picker.pick(new ScreenCallback(fragment, 0));
         }
      }

   }
}
