/*
 * Collects UI flow values into dialog changes on a BaseActivity, with the mode chosen by `kind`.
 * Kind 0 handles error events by closing open dialogs and showing an error dialog, or by only
 * closing dialogs on PlainState.DEFAULT. Every other kind handles screen states by showing,
 * updating or dismissing the loading dialog. emit returns Unit in every case and never suspends.
 */
package app.base;

import callbacks.IndexedCallback;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import ui.state.ErrorState;
import ui.state.ErrorStateContinuation;
import ui.state.LoadingState;
import ui.state.PlainState;
import ui.state.ProgressLoadingState;
import ui.state.ScreenState;

public final class UiEventCollector implements FlowCollector {
    public final BaseActivity viewModel;
    /**
     * Kind 0 expects ErrorStateContinuation values and every other kind expects ScreenState. A
     * value of the wrong type throws ClassCastException at the cast.
     */
    public final int kind;

    public UiEventCollector(BaseActivity baseActivity, int kind) {
        this.kind = kind;
        this.viewModel = baseActivity;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        ErrorStateContinuation errorStateContinuation;
        switch (this.kind) {
        case 0:
            errorStateContinuation = (ErrorStateContinuation) value;
            if (errorStateContinuation instanceof ErrorState) {
                // Dialogs are closed before the error dialog opens, so the error dialog ends up as
                // the only open dialog.
                this.viewModel.dismissAllDialogs();
                // The callback carries index 9 along with the activity and the error value that
                // triggered the dialog.
                this.viewModel.showErrorDialog(((ErrorState) errorStateContinuation).errorType, ((ErrorState) errorStateContinuation).message, new IndexedCallback(9, this.viewModel, errorStateContinuation));
            } else if (Intrinsics.areEqual(errorStateContinuation, PlainState.DEFAULT)) {
                // Error values that are neither ErrorState nor DEFAULT change nothing.
                this.viewModel.dismissAllDialogs();
            }
            return Unit.INSTANCE;
        default:
            ScreenState state = (ScreenState) value;
            // A state matching none of the three checks leaves the loading dialog as it is.
            if (state instanceof LoadingState) {
                BaseActivity.showLoading(this.viewModel);
            } else if (Intrinsics.areEqual(state, PlainState.DEFAULT)) {
                this.viewModel.dismissLoadingDialog();
            } else if (state instanceof ProgressLoadingState) {
                // The state carries a string resource id, which is resolved to text before being
                // shown.
                final String s = this.viewModel.getString(((ProgressLoadingState) state).messageRes);
                Intrinsics.checkNotNullExpressionValue(s, "getString(...)");
                this.viewModel.showLoadingIfStarted(s);
            }
            return Unit.INSTANCE;
        }
    }
}
