/*
 * Resets the view model's available-saving counter in response to a boolean. invoke builds a fresh
 * instance through create, which stores the argument in visible, then runs invokeSuspend once;
 * that method has no suspension point and returns Unit. A true value replaces the value of the
 * availableSavingCounter flow with an AvailableSavingCounter whose nine fields are all null. A
 * false value leaves the flow as it was.
 */
package app.base;

import app.editor.models.AvailableSavingCounter;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class BannerVisibilityCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean visible;
    public final BaseViewModel viewModel;

    public BannerVisibilityCollector(BaseViewModel baseViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = baseViewModel;
    }

    @Override
    public final Continuation create(Object p1, Continuation p2) {
        BannerVisibilityCollector bannerVisibilityCollector = new BannerVisibilityCollector(viewModel, p2);
        bannerVisibilityCollector.visible = (Boolean) p1;
        return bannerVisibilityCollector;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        p1 = ((BannerVisibilityCollector) create((Boolean) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
        return p1;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(p1);
        if (this.visible) {
            MutableStateFlow counterFlow = viewModel.availableSavingCounter;
            Object current;
            // Clear all remaining-use counters.
            do {
                // The new value does not depend on current, so the loop retries only when another
                // writer changed the flow between getValue and compareAndSet.
                current = counterFlow.getValue();
            } while (!counterFlow.compareAndSet(current, new AvailableSavingCounter(null, null, null, null, null, null, null, null, null)));
        }

        return Unit.INSTANCE;
    }
}
