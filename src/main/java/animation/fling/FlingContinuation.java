/*
 * Holds the resume state of a suspended FlingPerformer.fling call. On resume it records the
 * result, sets the sign bit of label, and re-enters fling with null and zero arguments, passing
 * itself so fling can read label and result.
 */
package animation.fling;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlingContinuation extends ContinuationImpl {
    public Function1 mutator;
    public int label;
    public Object result;
    public final FlingPerformer owner;

    public FlingContinuation(FlingPerformer owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit in label marks this object as resuming rather than starting fresh.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fling(null, 0.0f, null, this);
    }
}
