/*
 * Handles results from the activities launched by the image picker, with one instance per launcher
 * and the variant choosing the branch. Variant 0 handles a camera capture by reading the file
 * saved in the view model, variant 1 handles a picked image by reading the stored URI, and any
 * other variant handles a result that can close the picker or open another service. Each branch
 * acts only when the result code is -1, the platform's RESULT_OK; other codes are ignored.
 */
package ixvelio.app.remove.screen.picker;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

import util.BooleanUtils;

public final class ImagePickerResultHandler implements ActivityResultCallback {

    /**
     * 0 is the camera, 1 is the picker, and any other value is the follow-up screen.
     */
    public final int variant;
    public final ImagePickerActivity activity;

    public ImagePickerResultHandler(ImagePickerActivity imagePickerActivity, int arg) {
        this.variant = arg;
        this.activity = imagePickerActivity;
    }

    /**
     * Does the work for onActivityResult, branching on the variant.
     */
    public final void handleResult(ActivityResult activityResult) {
        int variant = this.variant;
        boolean hasService = false;
        ImagePickerActivity activity = this.activity;
        switch (variant) {
            case 0:
                Intrinsics.checkNotNullParameter(activityResult, "result");
                if (activityResult.getResultCode() == -1) {
                    // The camera writes to a file chosen before launch; if none was recorded, the
                    // result is ignored.
                    File file = activity.getViewModel().cameraFile;
                    if (file != null) {
                        Uri fromFile = Uri.fromFile(file);
                        Intrinsics.checkNotNullExpressionValue(fromFile, "fromFile(this)");
                        // The image is handled first, then the camera analytics event is logged
                        // with an empty bundle.
                        activity.handleImage(fromFile, false);
                        Bundle bundle = new Bundle();
                        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("IMAGE_PICKER_CAMERA", bundle);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                if (activityResult.getResultCode() == -1) {
                    // Like the camera branch, the URI comes from view-model state, not from the
                    // result intent.
                    Uri uri = activity.getViewModel().pickedUri;
                    if (uri != null) {
                        activity.handlePickedImage(uri);
                        return;
                    }
                    return;
                }
                return;
            default:
                if (activityResult.getResultCode() == -1) {
                    String string = null;
                    Intent intent = activityResult.getData();
                    // A close request wins over a service request: the picker finishes even if a
                    // service name is also present.
                    if (BooleanUtils.orFalse(intent != null ? Boolean.valueOf(intent.getBooleanExtra("extra_close", false)) : null)) {
                        activity.finish();
                        return;
                    }
                    if (intent != null) {
                        string = intent.getStringExtra("EXTRA_NEW_SERVICE");
                    }
                    // A null or empty service name means nothing to open, and the picker stays
                    // open.
                    if (string != null && string.length() != 0) {
                        hasService = true;
                    }
                    if (!hasService) {
                        return;
                    }
                    int marker = ImagePickerActivity.MARKER;
                    // The service screen is opened before the picker finishes, so it is launched
                    // while this activity still exists.
                    activity.openService(string);
                    activity.finish();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onActivityResult(Object result) {
        // All three branches make the same call; handleResult branches on the variant again.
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
