/*
 * A resume frame for RemoveObjectViewModel.applyEraseResponse that keeps the view model, a
 * RemoveObjectViewModel slot L$0, the result and a label. On resume it stores the result, sets
 * label's sign bit and calls applyEraseResponse again with null, null, false, false and itself.
 */
package app.remove.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ViewModelContinuation extends ContinuationImpl {
    public RemoveObjectViewModel L$0;
    public int label;
    public Object result;
    public final RemoveObjectViewModel this$0;

    public ViewModelContinuation(RemoveObjectViewModel removeObjectViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = removeObjectViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return RemoveObjectViewModel.applyEraseResponse(this.this$0, null, null, false, false, this);
    }
}
