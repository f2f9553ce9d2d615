/*
 * Writes an Integer received as the first argument into the view model's shared state as
 * availableSaveCount, and leaves every other field of the current SkyWizardUiModel as it was.
 * invoke builds a fresh instance through create, which stores the argument in value, and then runs
 * invokeSuspend at once. The body never suspends, so the call always finishes with Unit.
 */
package ixvelio.app.remove.screen.skywizard;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class SkyWizardAverageColorUpdater extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * The Integer passed to create; invokeSuspend casts it back, so it may be null.
     */
    public Object value;
    public final SkyWizardViewModel viewModel;

    public SkyWizardAverageColorUpdater(SkyWizardViewModel skyWizardViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = skyWizardViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SkyWizardAverageColorUpdater skyWizardAverageColorUpdater =
                new SkyWizardAverageColorUpdater(this.viewModel, continuation);
        skyWizardAverageColorUpdater.value = obj;
        return skyWizardAverageColorUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SkyWizardAverageColorUpdater skyWizardAverageColorUpdater =
                (SkyWizardAverageColorUpdater) create((Integer) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        skyWizardAverageColorUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Integer numValueOf = (Integer) this.value;
        MutableStateFlow stateFlow = this.viewModel.state;
        // The loop retries until compareAndSet succeeds, so a state written by another caller
        // between getValue and compareAndSet is read again rather than overwritten.
        while (true) {
            Object value = stateFlow.getValue();
            // Mask 4095 sets bits 1 through 2048, which keeps the first twelve fields; only bit
            // 4096 is clear, so availableSaveCount alone takes numValueOf.
            SkyWizardUiModel skyWizardUiModelCopy =
                    SkyWizardUiModel.copy(
                            (SkyWizardUiModel) value, null, null, null, 0, null, 0.0f, 0.0f,
                            null, null, null, false, false, numValueOf, 4095);
            if (stateFlow.compareAndSet(value, skyWizardUiModelCopy)) break;
        }
        return Unit.INSTANCE;
    }
}
