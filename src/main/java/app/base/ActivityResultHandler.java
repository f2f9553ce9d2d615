/*
 * Delivers the results of picker activities to the activity's view model and also serves as a
 * dialog action. handleResult picks one view-model method by `kind`. When the picker succeeds, it
 * records the sample-image flag on the activity and passes the returned URI on. Any other result
 * reports a cancelled pick instead. As an ActionListener, a click only dismisses the dialog, and
 * the label is looked up with `kind` as a string resource id.
 */
package app.base;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import kotlin.jvm.internal.Intrinsics;
import app.dailylimit.ActionListener;

public final class ActivityResultHandler implements ActivityResultCallback, ActionListener {
    /**
     * Chooses the view-model target. Values 0 to 5 each have their own branch, and any other value
     * falls to importPickedImage. getLabel passes the same value to getString as a resource id.
     */
    public final int kind;
    /**
     * Receives the sample-image flag, and its view model receives the picked URI or the
     * cancellation.
     */
    public final BaseActivity activity;

    // A result code of -1 means the picker returned successfully.
    public final void handleResult(ActivityResult result) {
        int kind = this.kind;
        BaseActivity activity = this.activity;
        // The branches differ only in the view-model method they call. Kind 2 also leaves
        // isSampleImage untouched.
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(result, "result");
                if (result.getResultCode() == -1) {
                    Intent data = result.getData();
                    if (data != null) {
                        // Runs before the URI check, so a successful result with no URI still
                        // updates the flag. An intent without the extra sets it to false.
                        activity.isSampleImage = data.getBooleanExtra("ARG_IS_SAMPLE_IMAGE", false);
                    }
                    if (data != null) {
                        Uri uri = data.getData();
                        // A successful result without a URI calls nothing at all, neither a pick
                        // method nor onPickCancelled.
                        if (uri != null) {
                            activity.getViewModel().openPickedImage(uri);
                        }
                    }
                } else {
                    // Every result code other than -1 lands here, including 0 for a picker closed
                    // without choosing.
                    activity.getViewModel().onPickCancelled();
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(result, "result");
                if (result.getResultCode() == -1) {
                    Intent data = result.getData();
                    if (data != null) {
                        activity.isSampleImage = data.getBooleanExtra("ARG_IS_SAMPLE_IMAGE", false);
                    }
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            activity.getViewModel().replaceWithPickedImage(uri);
                        }
                    }
                } else {
                    activity.getViewModel().onPickCancelled();
                }
                return;
            case 2:
                Intrinsics.checkNotNullParameter(result, "result");
                if (result.getResultCode() == -1) {
                    Intent data = result.getData();
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            // Kind 2 never reads ARG_IS_SAMPLE_IMAGE, so isSampleImage keeps
                            // whatever value an earlier pick left.
                            activity.getViewModel().usePickedFile(uri);
                        }
                    }
                } else {
                    activity.getViewModel().onPickCancelled();
                }
                return;
            case 3:
                Intrinsics.checkNotNullParameter(result, "result");
                if (result.getResultCode() == -1) {
                    Intent data = result.getData();
                    if (data != null) {
                        activity.isSampleImage = data.getBooleanExtra("ARG_IS_SAMPLE_IMAGE", false);
                    }
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            activity.getViewModel().addPickedImage(uri);
                        }
                    }
                } else {
                    activity.getViewModel().onPickCancelled();
                }
                return;
            case 4:
                Intrinsics.checkNotNullParameter(result, "result");
                if (result.getResultCode() == -1) {
                    Intent data = result.getData();
                    if (data != null) {
                        activity.isSampleImage = data.getBooleanExtra("ARG_IS_SAMPLE_IMAGE", false);
                    }
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            activity.getViewModel().applyPickedImage(uri);
                        }
                    }
                } else {
                    activity.getViewModel().onPickCancelled();
                }
                return;
            case 5:
                Intrinsics.checkNotNullParameter(result, "result");
                if (result.getResultCode() == -1) {
                    Intent data = result.getData();
                    if (data != null) {
                        activity.isSampleImage = data.getBooleanExtra("ARG_IS_SAMPLE_IMAGE", false);
                    }
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            activity.getViewModel().loadPickedImage(uri);
                        }
                    }
                } else {
                    activity.getViewModel().onPickCancelled();
                }
                return;
            // Covers kind 6 and every value outside 0 to 5.
            default:
                Intrinsics.checkNotNullParameter(result, "result");
                if (result.getResultCode() == -1) {
                    Intent data = result.getData();
                    if (data != null) {
                        activity.isSampleImage = data.getBooleanExtra("ARG_IS_SAMPLE_IMAGE", false);
                    }
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            activity.getViewModel().importPickedImage(uri);
                        }
                    }
                } else {
                    activity.getViewModel().onPickCancelled();
                }
                return;
        }
    }

    public ActivityResultHandler(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onActionClick(Dialog dialog) {
        // A null dialog makes the click a no-op.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public final void onActivityResult(Object result) {
        // Every branch ends in handleResult. A result that is not an ActivityResult fails with
        // ClassCastException at the cast.
        switch (kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                handleResult((ActivityResult) result);
                return;
            default:
                handleResult((ActivityResult) result);
        }
    }

    @Override
    public final String getLabel() {
        // `kind` is used directly as the resource id. getString throws Resources.NotFoundException
        // when no string has that id.
        String string = this.activity.getString(kind);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }
}
