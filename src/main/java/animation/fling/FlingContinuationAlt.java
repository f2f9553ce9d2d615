/*
 * Holds the resume state of a suspended FlingPerformer.flingDirect call. On resume it records the
 * result, sets the sign bit of label, and re-enters flingDirect with null and zero arguments,
 * passing itself so the saved state can be read.
 */
package animation.fling;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlingContinuationAlt extends ContinuationImpl
{
    public int label;
    public Object result;
    public final FlingPerformer owner;
    
    public FlingContinuationAlt(final FlingPerformer owner, final Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.flingDirect(null, 0.0f, null, this);
    }
}
