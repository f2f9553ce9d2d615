/*
 * Coroutine body that shows a new face count on the enhance screen. create stores the count, and
 * invokeSuspend puts it in the face counter view. It then enables the actions only when the view
 * model's path flow currently holds a value.
 */
package app.enhance;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;

public final class FaceCountUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object count;
    public final EnhanceImageActivity activity;

    public FaceCountUpdater(EnhanceImageActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FaceCountUpdater enhanceFaceCountUpdater = new FaceCountUpdater(activity, continuation);
        enhanceFaceCountUpdater.count = obj;
        return enhanceFaceCountUpdater;
    }

    @Override
    public final Object invoke(Object count, Object continuation) {
        FaceCountUpdater enhanceFaceCountUpdater =
                (FaceCountUpdater) create((Integer) count, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        enhanceFaceCountUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Integer num = (Integer) count;
        activity.binding.faceCounter.setCounter(num);
        // The actions depend on the path, not the count; for example, 3 faces with no path yet
        // still leave them disabled.
        EnhanceImageActivity.setActionsEnabled(activity, activity.getViewModel().getPathFlow().getValue() != null);
        return Unit.INSTANCE;
    }
}
