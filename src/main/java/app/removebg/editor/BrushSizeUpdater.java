/*
 * Coroutine body that writes an incoming integer into the editor UI state. create stores the value
 * in brushSize, invoke builds a fresh instance and runs invokeSuspend at once, and invokeSuspend
 * swaps in a copied MainEditorUiModel.
 */
package app.removebg.editor;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class BrushSizeUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object brushSize;
    public final RemoveBackgroundViewModel viewModel;

    public BrushSizeUpdater(RemoveBackgroundViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        BrushSizeUpdater updater = new BrushSizeUpdater(viewModel, continuation);
        updater.brushSize = value;
        return updater;
    }

    @Override
    public final Object invoke(Object value, Object value2) {
        // A value that is not an Integer fails this cast with ClassCastException before any state
        // changes.
        BrushSizeUpdater updater = (BrushSizeUpdater) create((Integer) value, (Continuation) value2);
        Unit unit = Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(result);
        Integer brushSize = (Integer) this.brushSize;
        MutableStateFlow state = viewModel.uiState;
        // The do-while re-reads the current model and retries until compareAndSet succeeds, so a
        // change made concurrently between the read and the write is not lost.
        Object value;
        // Mask 255 keeps every field except availableSaveCount.
        do {
            value = state.getValue();
        } while (!state.compareAndSet(value, MainEditorUiModel.copy((MainEditorUiModel) value, null, null, null, null, null, null, null, false, brushSize, 255)));
        return Unit.INSTANCE;
    }
}
