package restyle;

import android.graphics.Bitmap;

import com.karumi.dexter.R;

import app.remove.erase.ImageProcessor;

import kj.y_2;

import om.b0_2;

import rm.y1_2;

import saving.SaveResult;

/**
 * Loads the restyled image, saves it under the app name, records the result, then marks the view
 * model as saved.
 */
public final class SaveImageAction extends qj.i_2 implements xj.n_2 {
    public final RestyleViewModel $viewModel;

    public SaveImageAction(RestyleViewModel viewModel, oj.e_2 continuation) {
        super(2, continuation);
        $viewModel = viewModel;
    }

    @Override
    public final oj.e_2 create(Object obj, oj.e_2 continuation) {
        SaveImageAction saveImageAction = new SaveImageAction($viewModel, continuation);
        return saveImageAction;
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        return ((SaveImageAction) create((b0_2) obj, (oj.e_2) completion)).invokeSuspend(y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        pj.a_2 coroutinesingletons;
        coroutinesingletons = pj.a_2.COROUTINE_SUSPENDED;
        u9.k_2.F(obj);
        // The image is read from the state at start; a later change to restyledImagePath does not
        // affect this save.
        Bitmap bitmap = ImageProcessor.loadBitmap(((RestyleUiState) $viewModel.uiStateFlow.getValue()).restyledImagePath);
        String string = $viewModel.context.getString(R.string.app_name);
        tc.d_2.h(string, "getString(...)");
        // The 12 leaves the last two save arguments at their defaults.
        SaveResult saveResult = ImageProcessor.saveBitmap$default($viewModel.imageProcessor, bitmap, string, null, 12);
        y1_2 stateFlow;
        Object value;
        RestyleUiState restyleUiState;
        // Retry until the save result and saved flag are stored.
        do {
            stateFlow = $viewModel.uiState;
            value = stateFlow.getValue();
            restyleUiState = (RestyleUiState) value;
        } while (!stateFlow.h(value, RestyleUiState.copy$default(restyleUiState, null, null, null, null, saveResult, true, false, null, null, 975)));
        // Runs only after the state holds the result, so observers already see saved=true.
        $viewModel.onImageSaved("restyle");
        $viewModel.isSaved = true;
        return y_2.a;
    }
}
