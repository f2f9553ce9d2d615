/*
 * A coroutine body that copies the image processor's current image path into the view model's UI
 * state as originalImagePath and leaves every other field as it was. The view model's
 * loadRestyleScreen launches it on the IO dispatcher. Each run gets a fresh instance from create,
 * bound to the same view model, and invoke runs its single step at once.
 */
package restyle;

import app.remove.erase.ImageProcessor;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ClearSaveResultAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * The view model whose uiState is updated and whose image processor supplies the path.
     */
    public final RestyleViewModel $viewModel;

    public ClearSaveResultAction(RestyleViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        $viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearSaveResultAction($viewModel, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> completion) {
        return ((ClearSaveResultAction) create(obj, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows the failure if the coroutine was resumed with one, so the state is left
        // untouched.
        ResultKt.throwOnFailure(obj);
        MutableStateFlow<RestyleUiState> stateFlow;
        RestyleUiState value;
        RestyleUiState restyleUiState;
        // Retry until the current image path is stored as originalImagePath.
        do {
            // The state is re-read on each pass so compareAndSet succeeds only against the
            // snapshot the copy was built from; a concurrent update makes it fail and the copy is
            // rebuilt.
            stateFlow = $viewModel.uiState;
            value = stateFlow.getValue();
            // Mask 1022 sets every bit but 1, so copy$default replaces only originalImagePath;
            // errorCode (bit 256) and all other fields are kept.
            restyleUiState = value;
        } while (!stateFlow.compareAndSet(value, RestyleUiState.copy$default(restyleUiState, $viewModel.imageProcessor().getCurrentImagePath(), null, null, null, null, false, false, null, null, 1022)));

        return Unit.INSTANCE;
    }
}
