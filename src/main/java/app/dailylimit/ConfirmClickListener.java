/*
 * Routes clicks on the two buttons of a ConfirmDialog. Action 0 runs the cancel action and any
 * other value runs the confirm action. Both branches close the dialog.
 */
package app.dailylimit;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

public final class ConfirmClickListener implements View.OnClickListener {

    public final int action;
    public final ConfirmDialog owner;

    public ConfirmClickListener(ConfirmDialog confirmDialog, int i) {
        this.action = i;
        this.owner = confirmDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ConfirmDialog confirmDialog = this.owner;
                Intrinsics.checkNotNullParameter(confirmDialog, "this$0");
                // The cancel branch runs the optional action before dismissing, which is the
                // reverse of the confirm branch. A null action just closes the dialog.
                Function0 function0 = confirmDialog.getCancelAction();
                if (function0 != null) {
                    function0.invoke();
                }
                confirmDialog.dismiss();
                return;
            default:
                ConfirmDialog confirmDialog2 = this.owner;
                Intrinsics.checkNotNullParameter(confirmDialog2, "this$0");
                // The confirm branch dismisses first, so the confirm action runs after the dismiss
                // call has been made.
                confirmDialog2.dismiss();
                Function0 function02 = confirmDialog2.getConfirmAction();
                if (function02 != null) {
                    function02.invoke();
                }
                return;
        }
    }
}
