/*
 * Coroutine body that decodes the image at the image processor's current path and returns the
 * bitmap as its result.
 */
package ixvelio.app.remove.screen.skywizard;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SkyWizardSuspendAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SkyWizardViewModel viewModel;

    public SkyWizardSuspendAction(SkyWizardViewModel skyWizardViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = skyWizardViewModel;
    }

    /**
     * Each start gets its own instance holding the same view model.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SkyWizardSuspendAction(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast, and a new instance runs with Unit, so the scope has no
        // effect on the result.
        return ((SkyWizardSuspendAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume is rethrown before any decoding starts.
        ResultKt.throwOnFailure(obj);
        this.viewModel.getImageProcessor().getClass();
        // There is no suspension point, so decoding runs in the coroutine's current context and
        // the bitmap is returned directly.
        return this.viewModel.getImageProcessor().decodeBitmap(this.viewModel.getImageProcessor().getCurrentImagePath());
    }
}
