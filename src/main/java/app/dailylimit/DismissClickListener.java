/*
 * Forwards clicks on the buttons of an ActionDialog to its ActionListener slots. Action 0 goes to
 * primaryAction and any other value goes to secondaryAction.
 */
package app.dailylimit;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DismissClickListener implements View.OnClickListener {

    public final int action;
    public final ActionDialog owner;

    public DismissClickListener(ActionDialog actionDialog, int i) {
        this.action = i;
        this.owner = actionDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ActionDialog actionDialog = this.owner;
                Intrinsics.checkNotNullParameter(actionDialog, "this$0");
                // The dialog is not dismissed here. The listener receives whatever getDialog
                // returns and handles the click itself. An unset slot makes the click do nothing.
                ActionListener actionListener = actionDialog.primaryAction;
                if (actionListener != null) {
                    actionListener.onActionClick(actionDialog.getDialog());
                }
                return;
            default:
                ActionDialog actionDialog2 = this.owner;
                Intrinsics.checkNotNullParameter(actionDialog2, "this$0");
                ActionListener actionListener2 = actionDialog2.secondaryAction;
                if (actionListener2 != null) {
                    actionListener2.onActionClick(actionDialog2.getDialog());
                }
                return;
        }
    }
}
