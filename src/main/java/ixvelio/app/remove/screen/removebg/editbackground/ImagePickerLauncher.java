/*
 * Answers the upload click by starting RemoveBackgroundImagePickerActivity through the fragment's
 * imagePickerLauncher, with FEATURE set to remove_background and SHOULD_SEND_RESULT set to true.
 * It then logs an upload-click event.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class ImagePickerLauncher implements UploadClickListener {
    public final EditBackgroundFragment fragment;

    public ImagePickerLauncher(EditBackgroundFragment editBackgroundFragment) {
        this.fragment = editBackgroundFragment;
    }

    public final void onUploadClick() {
        EditBackgroundFragment editBackgroundFragment = this.fragment;
        Context contextRequireContext = editBackgroundFragment.requireContext();
        Intent intent = new Intent(contextRequireContext, RemoveBackgroundImagePickerActivity.class);
        intent.putExtra("FEATURE", "remove_background");
        intent.putExtra("SHOULD_SEND_RESULT", true);
        // The picker is started through the fragment's imagePickerLauncher rather than directly,
        // so its outcome goes to whatever callback the fragment registered with that launcher.
        editBackgroundFragment.imagePickerLauncher.launch(intent);
        Bundle bundle = new Bundle();
        FirebaseAnalytics.getInstance(contextRequireContext).logEvent("REMOVEBG_EDITBG_UPLOAD_CLICK_UPLOAD", bundle);
    }
}
