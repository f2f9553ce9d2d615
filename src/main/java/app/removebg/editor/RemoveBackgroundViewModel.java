/*
 * View model for the remove-background editor that owns its state flows. uiState holds the
 * MainEditorUiModel, brushState holds a progress value or null, and maskState and saveState hold
 * strings. Construction starts an initial bitmap load in the view-model scope, and applyMaskBitmap
 * starts saving a new mask the same way. createParams turns the current uiState into an
 * EditorParams snapshot for the undo and redo history kept in brushHistory.
 */
package app.removebg.editor;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.lifecycle.ViewModelKt;

import app.base.BaseViewModel;
import app.auth.ImageRepository;
import app.remove.erase.ImageProcessor;
import app.remove.erase.ResourceProvider;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import org.jetbrains.annotations.NotNull;
import ixvelio.app.remove.repository.SubscriptionRepository;
import ui.state.ProgressLoadingState;
import util.BooleanUtils;
import java.util.Stack;

public final class RemoveBackgroundViewModel extends BaseViewModel {

    @NotNull
    public final ResourceProvider navigator;

    public final MutableStateFlow<ProgressLoadingState> brushState;
    public final MutableStateFlow<MainEditorUiModel> uiState;
    public final MutableStateFlow<String> maskState;
    public final MutableStateFlow<String> saveState;

    @NotNull
    public final BrushHistory brushHistory;
    public Stack cachedUndoStack;
    public Stack cachedRedoStack;
    public String lastSavedPath;

    public RemoveBackgroundViewModel(ImageProcessor imageProcessor, SubscriptionRepository subProd, Context context, ImageRepository imgRepo, @NotNull ResourceProvider navigator) {
        super(imageProcessor, subProd, context, imgRepo);
        this.navigator = navigator;

        this.uiState = StateFlowKt.MutableStateFlow(new MainEditorUiModel(null, null, null, null, null, BrushMode.ERASE, null, false, null));
        this.brushState = StateFlowKt.MutableStateFlow(null);
        this.maskState = StateFlowKt.MutableStateFlow(null);
        this.saveState = StateFlowKt.MutableStateFlow(null);
        this.brushHistory = new BrushHistory();

        // viewModelScope is cancelled when the view model is cleared, so the load does not outlive
        // it.
        BooleanUtils.launch(ViewModelKt.getViewModelScope(this), null, 0, (scope, continuation) -> LoadBitmapCoroutineKt.loadBitmap(this, continuation), 3);
    }

    public static void resetBrushState(RemoveBackgroundViewModel viewModel) {
        MutableStateFlow state = viewModel.brushState;
        Object value;
        // Compare-and-set loop: it retries until the write lands on the value it read, so a
        // concurrent update cannot slip in between.
        do {
            value = state.getValue();
        } while (!state.compareAndSet(value, new ProgressLoadingState(0)));
    }

    public static final void clearBrushState(RemoveBackgroundViewModel viewModel) {
        MutableStateFlow state = viewModel.brushState;
        Object value;
        do {
            // Same loop as resetBrushState, writing null instead of a ProgressLoadingState.
            value = state.getValue();
        } while (!state.compareAndSet(value, null));
    }

    /**
     * Example: cacheHistory true yields an empty undo stack and cachedRedoStack, or a new empty
     * stack when that is null. False yields cachedUndoStack (or an empty stack) and an empty redo
     * stack. Null paths become empty strings, and cropRect is passed through, possibly null.
     */
    public final EditorParams createParams(boolean cacheHistory) {
        Stack cachedUndo;
        Stack cachedRedo;
        if (cacheHistory) {
            cachedUndo = new Stack();
        } else {
            cachedUndo = this.cachedUndoStack;
        }
        if (cacheHistory) {
            cachedRedo = this.cachedRedoStack;
        } else {
            cachedRedo = new Stack();
        }
        MutableStateFlow state = this.uiState;
        String editingPath = ((MainEditorUiModel) state.getValue()).editingBitmapPath;
        String maskPath = ((MainEditorUiModel) state.getValue()).maskBitmapPath;
        return new EditorParams(cachedUndo == null ? new Stack() : cachedUndo, cachedRedo == null ? new Stack() : cachedRedo, editingPath == null ? "" : editingPath, maskPath == null ? "" : maskPath, ((MainEditorUiModel) state.getValue()).cropRect);
    }

    public final void applyMaskBitmap(Bitmap maskBitmap) {
        Intrinsics.checkNotNullParameter(maskBitmap, "maskBitmap");
        // The null check runs on the calling thread, so a null bitmap fails before any coroutine
        // is launched.
        BooleanUtils.launch(ViewModelKt.getViewModelScope(this), null, 0, (scope, continuation) -> SaveResultCoroutineKt.saveResult(this, maskBitmap, continuation), 3);
    }
}
