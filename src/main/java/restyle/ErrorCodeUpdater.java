package restyle;

import kj.y_2;

import rm.y1_2;

/**
 * Stores each received Integer as the view model's availableSaveCount; a null value clears it.
 */
public final class ErrorCodeUpdater extends qj.i_2 implements xj.n_2 {
    public final RestyleViewModel $viewModel;
    public Object L$0;

    public ErrorCodeUpdater(RestyleViewModel viewModel, oj.e_2 continuation) {
        super(2, continuation);
        $viewModel = viewModel;
    }

    @Override
    public final oj.e_2 create(Object obj, oj.e_2 continuation) {
        ErrorCodeUpdater errorCodeUpdater = new ErrorCodeUpdater($viewModel, continuation);
        errorCodeUpdater.L$0 = obj;
        return errorCodeUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        // The incoming value must be an Integer or null, or the cast throws.
        return ((ErrorCodeUpdater) create((Integer) obj, (oj.e_2) completion)).invokeSuspend(y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        pj.a_2 coroutinesingletons;
        coroutinesingletons = pj.a_2.COROUTINE_SUSPENDED;
        u9.k_2.F(obj);
        Integer num = (Integer) L$0;
        y1_2 stateFlow;
        Object value;
        // Retry until the received count is stored as availableSaveCount.
        do {
            stateFlow = $viewModel.uiState;
            value = stateFlow.getValue();
        } while (!stateFlow.h(value, RestyleUiState.copy$default((RestyleUiState) value, null, null, null, null, null, false, false, null, num, 511)));
        return y_2.a;
    }
}
