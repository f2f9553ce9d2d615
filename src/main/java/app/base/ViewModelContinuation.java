/*
 * Serves as the suspend frame for BaseViewModel.process. It holds the values that process keeps
 * across a suspension, along with the state label. On resume it stores the result, flags the label
 * and re-enters process with this frame.
 */
package app.base;

import continuations.SuspendFrame;
import core.BundleEntry;
import kotlin.coroutines.Continuation;

public final class ViewModelContinuation extends SuspendFrame {
    public BaseViewModel L$0;
    public BundleEntry mutex;
    public int resumeLabel;
    public Object result;
    public int label;
    public final BaseViewModel viewModel;

    public ViewModelContinuation(BaseViewModel baseViewModel, Continuation completion) {
        super(completion);
        this.viewModel = baseViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumed call.
        this.label |= Integer.MIN_VALUE;
        // Passes this frame back in, so process continues from the stored label and fields.
        return viewModel.process(null, this);
    }
}
