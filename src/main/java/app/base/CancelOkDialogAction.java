/*
 * Provides a dialog button that dismisses its dialog for every kind. Kind 0 is labelled with the
 * cancel string and every other kind with the OK string.
 */
package app.base;

import android.app.Dialog;

import kotlin.jvm.internal.Intrinsics;
import app.dailylimit.ActionListener;
import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;

public final class CancelOkDialogAction implements ActionListener {
    /**
     * Kind 0 works with any BaseActivity. Kind 1 requires an AnimeResultActivity, and any other
     * value requires an EnhanceImageActivity, because getLabel casts the context.
     */
    public final int kind;

    public final BaseActivity context;

    @Override
    public final void onActionClick(Dialog dialog) {
        switch (this.kind) {
            case 0: case 1: default:
                // A null dialog is ignored.
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
        }
    }

    @Override
    public final String getLabel() {
        switch (this.kind) {
            case 0: {
                String string = this.context.getString(R.string.common_cancel);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                return string;
            }
            case 1: {
                // The cast throws ClassCastException when this action was built with a different
                // activity type.
                String string = ((AnimeResultActivity) this.context).getString(R.string.common_ok);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                return string;
            }
            default: {
                String string = ((EnhanceImageActivity) this.context).getString(R.string.common_ok);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                return string;
            }
        }
    }

    public CancelOkDialogAction(BaseActivity context, int kind) {
        this.kind = kind;
        this.context = context;
    }
}
