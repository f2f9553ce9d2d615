/*
 * A coroutine body that receives an Integer and stores it as availableSaveCount in the view
 * model's UI state, keeping every other field. create stashes the received value in L$0, and
 * invoke casts it to Integer before running the single step. A null value is stored as null.
 */
package restyle;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ErrorCodeUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RestyleViewModel $viewModel;
    /**
     * The argument handed to create, held until invokeSuspend reads it.
     */
    public Object L$0;

    public ErrorCodeUpdater(RestyleViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        $viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ErrorCodeUpdater errorCodeUpdater = new ErrorCodeUpdater($viewModel, continuation);
        errorCodeUpdater.L$0 = obj;
        return errorCodeUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        // The cast to Integer means a non-Integer argument fails here with ClassCastException.
        return ((ErrorCodeUpdater) create((Integer) obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutinesingletons;
        coroutinesingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Integer num = (Integer) L$0;
        MutableStateFlow stateFlow;
        Object value;
        // Retry until the received count is stored as availableSaveCount.
        do {
            stateFlow = $viewModel.uiState;
            // Mask 511 sets bits 1 through 256, so only availableSaveCount (bit 512) takes num,
            // and errorCode stays because bit 256 is set.
            value = stateFlow.getValue();
        } while (!stateFlow.compareAndSet(value, RestyleUiState.copy$default((RestyleUiState) value, null, null, null, null, null, false, false, null, num, 511)));
        return Unit.INSTANCE;
    }
}
