package ixvelio.app.remove.screen.picker;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.io.File;

/**
 * Variant 0 handles a camera result, 1 a picked image, and others a result that can close the
 * screen or open a service.
 */
public final class ImagePickerResultHandler implements ActivityResultCallback {

    public final int variant;
    public final ImagePickerActivity activity;

    public ImagePickerResultHandler(ImagePickerActivity imagePickerActivity, int arg) {
        this.variant = arg;
        this.activity = imagePickerActivity;
    }

    public final void handleResult(ActivityResult activityResult) {
        int variant = this.variant;
        boolean hasService = false;
        ImagePickerActivity activity = this.activity;
        switch (variant) {
            case 0:
                tc.d_2.i(activityResult, "result");
                // -1 is Activity.RESULT_OK; any other result is ignored.
                if (activityResult.a == -1) {
                    File file = activity.getViewModel().cameraFile;
                    // With no camera file recorded, an OK result does nothing and logs no event.
                    if (file != null) {
                        Uri fromFile = Uri.fromFile(file);
                        tc.d_2.h(fromFile, "fromFile(this)");
                        activity.handleImage(fromFile, false);
                        Bundle bundle = new Bundle();
                        kd.a_2.a().a.zzy("IMAGE_PICKER_CAMERA", bundle);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                if (activityResult.a == -1) {
                    Uri uri = activity.getViewModel().pickedUri;
                    if (uri != null) {
                        activity.handlePickedImage(uri);
                        return;
                    }
                    return;
                }
                return;
            default:
                if (activityResult.a == -1) {
                    String string = null;
                    Intent intent = activityResult.b;
                    // The close flag takes priority over a new service; a missing intent counts as
                    // no flag.
                    if (ci.k_2.t0(intent != null ? Boolean.valueOf(intent.getBooleanExtra("extra_close", false)) : null)) {
                        activity.finish();
                        return;
                    }
                    if (intent != null) {
                        string = intent.getStringExtra("EXTRA_NEW_SERVICE");
                    }
                    // A null or empty service name leaves the screen open.
                    if (string != null && string.length() != 0) {
                        hasService = true;
                    }
                    if (!hasService) {
                        return;
                    }
                    int marker = ImagePickerActivity.MARKER;
                    activity.openService(string);
                    activity.finish();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (variant) {
            case 0:
                handleResult((ActivityResult) result);
                return;
            case 1:
                handleResult((ActivityResult) result);
                return;
            default:
                handleResult((ActivityResult) result);
                return;
        }
    }
}
