/*
 * Holds a suspended retry call's state. invokeSuspend stores the resumed result, sets label's sign
 * bit to mark resumption and calls the owner's retry again with itself, while getContext reuses
 * the completion's context.
 */
package flow.collect;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

public final class RetryContinuation extends BaseContinuationImpl {
    public Continuation savedContinuation;
    public Object result;
    public int label;
    public final RetryOwner owner;

    public RetryContinuation(RetryOwner retryOwner, Continuation continuation) {
        super(continuation);
        this.owner = retryOwner;
    }

    @Override
    public CoroutineContext getContext() {
        return getCompletion().getContext();
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.retry(this);
    }
}
