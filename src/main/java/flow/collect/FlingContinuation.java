/*
 * Holds a suspended flingStep call's state. On resumption it records the result, sets label's sign
 * bit to mark the call as resumed, and re-invokes the owner's flingStep with null and 0.
 */
package flow.collect;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

public final class FlingContinuation extends BaseContinuationImpl {
    public Object result;
    public int label;
    public final FlingOwner owner;

    public FlingContinuation(FlingOwner flingOwner, Continuation continuation) {
        super(continuation);
        this.owner = flingOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.flingStep(null, 0.0f, this);
    }

    /**
     * The context comes from the completion, so the resumed step runs in the caller's coroutine
     * context.
     */
    @Override
    public CoroutineContext getContext() {
        return getCompletion().getContext();
    }
}
