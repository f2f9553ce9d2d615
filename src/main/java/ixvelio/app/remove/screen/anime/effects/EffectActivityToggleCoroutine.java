/*
 * Switches the loading dialog of an EffectSelectionActivity on or off as one coroutine step. The
 * show flag and the activity are captured at construction. invoke builds a fresh copy through
 * create and runs invokeSuspend at once. That pass finishes without suspending and returns Unit.
 */
package ixvelio.app.remove.screen.anime.effects;

import app.base.BaseActivity;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

public final class EffectActivityToggleCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * True shows the loading dialog; false dismisses it.
     */
    public final boolean $show;
    public final EffectSelectionActivity this$0;

    public EffectActivityToggleCoroutine(boolean show, EffectSelectionActivity effectSelectionActivity, Continuation continuation) {
        // The 2 is the arity of the lambda and matches the two arguments invoke takes.
        super(2, continuation);
        this.$show = show;
        this.this$0 = effectSelectionActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is dropped; only the flag and the activity carry over into the new
        // instance.
        return new EffectActivityToggleCoroutine(this.$show, this.this$0, continuation);
    }

    @Override // xj.Function2
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((EffectActivityToggleCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resume value carries a failure, so a failed resume never touches the
        // dialog.
        ResultKt.throwOnFailure(obj);
        if (this.$show) {
            BaseActivity.showLoading(this.this$0);
        } else {
            this.this$0.dismissLoadingDialog();
        }
        return Unit.INSTANCE;
    }
}
