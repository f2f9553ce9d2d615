/*
 * Continuation for the static suspending EnhanceImageViewModel.enhance: on resumption it stores
 * the result, sets the top bit of label and calls enhance again with the owner, null and itself.
 */
package app.enhance;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EnhanceViewModelContinuation extends ContinuationImpl {
    public final EnhanceImageViewModel owner;
    public Object result;
    public int label;

    public EnhanceViewModelContinuation(EnhanceImageViewModel owner, Continuation completion) {

        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Following the Kotlin continuation convention, the top bit marks a resumption rather than
        // a fresh call.
        this.label |= 0x80000000;
        return EnhanceImageViewModel.enhance(owner, null, this);
    }
}
