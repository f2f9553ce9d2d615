package restyle;

import app.remove.erase.ImageProcessor;

import kj.y_2;

import om.b0_2;

import rm.y1_2;

/**
 * Puts the processor's current image path in originalImagePath and keeps every other field,
 * including any save result.
 */
public final class ClearSaveResultAction extends qj.i_2 implements xj.n_2 {
    public final RestyleViewModel $viewModel;

    public ClearSaveResultAction(RestyleViewModel viewModel, oj.e_2 continuation) {
        super(2, continuation);
        $viewModel = viewModel;
    }

    @Override
    public final oj.e_2 create(Object obj, oj.e_2 continuation) {
        return new ClearSaveResultAction($viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        return ((ClearSaveResultAction) create((b0_2) obj, (oj.e_2) completion)).invokeSuspend(y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        pj.a_2 coroutinesingletons;
        coroutinesingletons = pj.a_2.COROUTINE_SUSPENDED;
        u9.k_2.F(obj);
        y1_2 stateFlow;
        Object value;
        RestyleUiState restyleUiState;
        // Retry until the current image path is stored as originalImagePath.
        do {
            stateFlow = $viewModel.uiState;
            value = stateFlow.getValue();
            restyleUiState = (RestyleUiState) value;
            // Throws if the processor is null, even though getImagePath is called statically.
            $viewModel.imageProcessor.getClass();
        } while (!stateFlow.h(value, RestyleUiState.copy$default(restyleUiState, ImageProcessor.getImagePath(), null, null, null, null, false, false, null, null, 1022)));

        return y_2.a;
    }
}
