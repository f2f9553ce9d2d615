/*
 * A coroutine body that shows the activity's API error dialog when it runs; create copies the
 * activity into a new instance for each start.
 */
package app.enhance;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import ui.state.ErrorType;

public final class EnhanceLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {


    public final EnhanceImageActivity activity;

    public EnhanceLoadCoroutine(EnhanceImageActivity activity, Continuation completion) {

        super(2, completion);
        this.activity = activity;

    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new EnhanceLoadCoroutine( this.activity, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // invoke runs the body at once on a new instance and returns Unit, so the dialog call
        // happens on whichever thread calls invoke.
        EnhanceLoadCoroutine coroutine = (EnhanceLoadCoroutine) create(p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed incoming result is rethrown before the dialog, so the dialog appears only on a
        // normal start.
        ResultKt.throwOnFailure(result);

        activity.showErrorDialog(ErrorType.API, null, null);
        return Unit.INSTANCE;
    }
}
