package app.base;

import android.app.Dialog;

import kotlin.jvm.internal.Intrinsics;
import app.dailylimit.ActionListener;
import kotlin.jvm.functions.Function1;
import ui.state.ErrorType;

public final class ErrorDialogAction implements ActionListener {
    public final ErrorType errorType;
    public final Function1 onDismiss;
    public final BaseActivity activity;
    public final int labelRes;

    /**
     * API and network errors pass the dialog to the callback and do not dismiss it; with no
     * callback the tap does nothing.
     */
    @Override
    public final void onActionClick(Dialog dialog) {
        if (this.errorType == ErrorType.API || this.errorType == ErrorType.NETWORK) {
            Function1 l = this.onDismiss;
            if (l != null) {
                l.invoke(dialog);
                return;
            }
            return;
        }
        // A server outage closes the whole activity; every other error type only dismisses the
        // dialog.
        if (this.errorType != ErrorType.SERVER_OUTAGE) {
            if (dialog != null) {
                dialog.dismiss();
            }
        } else {
            this.activity.finish();
        }
    }

    @Override
    public final String getLabel() {
        String string = this.activity.getString(this.labelRes);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    public ErrorDialogAction(BaseActivity activity, int labelRes, ErrorType errorType, Function1 onDismiss) {
        this.activity = activity;
        this.labelRes = labelRes;
        this.errorType = errorType;
        this.onDismiss = onDismiss;
    }
}
