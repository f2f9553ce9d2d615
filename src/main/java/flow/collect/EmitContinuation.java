package flow.collect;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

/**
 * Resumption point for EmitOwner.emit; the sign bit in label marks a resumed call.
 */
public final class EmitContinuation extends BaseContinuationImpl {
    public Object result;
    public int label;
    public final EmitOwner owner;

    public EmitContinuation(EmitOwner emitOwner, Continuation continuation) {
        super(continuation);
        this.owner = emitOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
