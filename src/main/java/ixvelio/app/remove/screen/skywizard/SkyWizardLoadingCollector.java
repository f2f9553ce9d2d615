/*
 * Forwards each Boolean it is given to the activity's backgroundController through setLoading.
 * invoke unboxes the argument and builds a new instance through create that holds it in loading.
 * It then runs invokeSuspend directly; nothing suspends, so Unit comes back at once.
 */
package ixvelio.app.remove.screen.skywizard;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SkyWizardLoadingCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Copied from the argument by create, so each instance handles exactly one value.
     */
    public boolean loading;
    public final SkyWizardActivity activity;

    public SkyWizardLoadingCollector(SkyWizardActivity skyWizardActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = skyWizardActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SkyWizardLoadingCollector skyWizardLoadingCollector =
                new SkyWizardLoadingCollector(this.activity, continuation);
        // Unboxing throws NullPointerException on a null argument and ClassCastException on a
        // non-Boolean one.
        skyWizardLoadingCollector.loading = ((Boolean) obj).booleanValue();
        return skyWizardLoadingCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean zBooleanValue = ((Boolean) obj).booleanValue();
        SkyWizardLoadingCollector skyWizardLoadingCollector =
                (SkyWizardLoadingCollector) create(Boolean.valueOf(zBooleanValue), (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        skyWizardLoadingCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // This rethrows only if the resumed value carries a failure; invoke always passes Unit, so
        // it does nothing on that path.
        ResultKt.throwOnFailure(obj);
        boolean z = this.loading;
        this.activity.backgroundController.setLoading(z);
        return Unit.INSTANCE;
    }
}
