/*
 * A coroutine body that stores the layer image view's current transform in the edit-background
 * state and then calls recordHistory. It reads getTransformInfo once and writes it through a
 * compareAndSet retry loop into the copy slot that undo and redo fill from
 * HistoryParams.objectInfo. invoke builds a fresh instance and runs invokeSuspend at once; nothing
 * in the body suspends.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import app.transform.ObjectInfo;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.flow.MutableStateFlow;
import ixvelio.app.remove.customview.layer.SnapLayerImageView;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;

public final class ResetTransformContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EditBackgroundFragment fragment;
    public final SnapLayerImageView layerImageView;

    public ResetTransformContinuation(EditBackgroundFragment editBackgroundFragment, SnapLayerImageView snapLayerImageView, Continuation continuation) {
        super(2, continuation);
        this.fragment = editBackgroundFragment;
        this.layerImageView = snapLayerImageView;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetTransformContinuation(this.fragment, this.layerImageView, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ResetTransformContinuation resetTransformContinuation = (ResetTransformContinuation) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        resetTransformContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        BackgroundEditorViewModel viewModel = this.fragment.getViewModel();
        // Read once before the loop, so every retry writes this same snapshot even if the view
        // changes meanwhile.
        ObjectInfo transformInfo = this.layerImageView.getTransformInfo();
        MutableStateFlow uiState = viewModel.state;
        Object current;
        EditBackgroundUiModel updated;
        // Retry until the state update is applied atomically
        do {
            current = uiState.getValue();
            updated = EditBackgroundUiModel.copy((EditBackgroundUiModel) current, null, null, 0, null, 0.0F, 0.0F, null, null, false, transformInfo, null, null,
                    3583);
        } while (!uiState.compareAndSet(current, updated));
        // Runs once per invocation, only after the new transform is in the state.
        viewModel.recordHistory();
        return Unit.INSTANCE;
    }
}
