/*
 * Applies one EditorUpdate from the shared view model to the remove-background editor, running as
 * a coroutine body that never suspends. create puts the update on a fresh instance, and invoke
 * runs that instance at once. Each update takes exactly one of three paths: pushUndo records a
 * history entry and sets the bitmaps; clearHistory empties history in the view model and the
 * editor view; otherwise bitmap, mask and crop are applied in separate writes. Every
 * MutableStateFlow write uses a compareAndSet retry loop, so a value changed by another writer in
 * between is never overwritten from a stale read.
 */
package app.removebg.editor;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.Stack;

import app.binding.FragmentBinding;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;
import ui.state.ProgressLoadingState;
import shared.EditorUpdate;

import ixvelio.app.remove.screen.removebg.customview.RemoveBackgroundEditorView;
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

/**
 * Each run works on its own instance from create, so input is never shared between two updates.
 */
public final class ApplyEditorResult extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the EditorUpdate that create stores; it is typed Object because create takes Object.
     */
    public Object input;
    public final RemoveBackgroundMainEditorFragment fragment;

    public ApplyEditorResult(RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = removeBackgroundMainEditorFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ApplyEditorResult item = new ApplyEditorResult(this.fragment, continuation);
        item.input = obj;
        return item;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the new instance at once and returns what invokeSuspend returns, which is always
        // Unit here.
        return ((ApplyEditorResult) create((EditorUpdate) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value is a failure; on a normal start it is Unit and passes.
        ResultKt.throwOnFailure(obj);
        EditorUpdate update = (EditorUpdate) this.input;
        int classMarker = RemoveBackgroundMainEditorFragment.classMarker;
        RemoveBackgroundViewModel editorViewModel = this.fragment.getEditorViewModel();
        // The progress state goes into brushState first, on every update whatever branch follows,
        // even when progress is null.
        ProgressLoadingState progressLoadingState = update.progress;
        MutableStateFlow<ProgressLoadingState> brushState = editorViewModel.brushState;

        // compareAndSet fails only if another writer changed brushState between getValue and the
        // set; the loop rereads and retries until the write lands.
        while (true) {
            ProgressLoadingState value = brushState.getValue();
            if (brushState.compareAndSet(value, progressLoadingState)) {
                break;
            }
        }
        String lastSavedPath = update.lastSavedPath;
        // A null path leaves the previously saved path in place rather than clearing it.
        if (lastSavedPath != null) {
            RemoveBackgroundViewModel editorViewModel2 = this.fragment.getEditorViewModel();
            editorViewModel2.getClass();
            editorViewModel2.lastSavedPath = lastSavedPath;
        }
        Unit unit = Unit.INSTANCE;
        boolean pushUndo = update.pushUndo;
        Bitmap mask = update.maskBitmap;
        Bitmap bitmap = update.editingBitmap;
        // pushUndo is checked before clearHistory, so an update with both flags set only records
        // history and returns.
        if (pushUndo) {
            RemoveBackgroundViewModel viewModel = this.fragment.getEditorViewModel();
            String bitmapPath = update.editingBitmapPath;
            String maskPath = update.maskBitmapPath;
            Rect cropRect = update.cropRect;
            viewModel.getClass();
            // If either bitmap is missing, no history entry or UI change happens, but the shared
            // update is still reset below.
            if (bitmap != null && mask != null) {
                // The entry is built before uiState is replaced, so anything createParams reads
                // from uiState still holds the value from before this update.
                EditorParams entry = viewModel.createParams(false);
                BrushHistory brushHistory = viewModel.brushHistory;
                brushHistory.getClass();
                brushHistory.undoStack.add(entry);
                // A new edit starts a new branch of history, so redo is emptied; both cached
                // stacks are dropped along with it.
                brushHistory.redoStack.clear();
                viewModel.cachedUndoStack = null;
                viewModel.cachedRedoStack = null;
                MutableStateFlow<MainEditorUiModel> uiState = viewModel.uiState;
                MainEditorUiModel uiValue = uiState.getValue();
                while (true) {
                    // This loop reads the value once before looping and rereads only after a
                    // failed set; the effect matches the brushState loop.
                    if (uiState.compareAndSet(uiValue, MainEditorUiModel.copy(uiValue, bitmap, mask, cropRect, bitmapPath, maskPath, null, null, false, null, 480))) {
                        break;
                    }
                    uiValue = uiState.getValue();
                }
            }
            MutableStateFlow<EditorUpdate> updateState = this.fragment.getSharedViewModel().updateState;
            EditorUpdate updateValue = updateState.getValue();
            while (true) {
                // Writes a copy built from null and false arguments back to the shared updateState
                // before returning.
                if (updateState.compareAndSet(updateValue, EditorUpdate.copy(updateValue, null, null, null, null, null, null, null, null, false, false, 511))) {
                    break;
                }
                updateValue = updateState.getValue();
            }
            return unit;
        }
        // Passes the update's bitmaps and paths to copy as they are, null or not, with a null crop
        // argument.
        if (update.clearHistory) {
            RemoveBackgroundViewModel viewModel = this.fragment.getEditorViewModel();
            Bitmap editingBitmap = update.editingBitmap;
            String bitmapPath = update.editingBitmapPath;
            Bitmap maskBitmap = update.maskBitmap;
            String maskPath = update.maskBitmapPath;
            BrushHistory brushHistory = viewModel.brushHistory;
            brushHistory.undoStack.clear();
            brushHistory.redoStack.clear();
            viewModel.cachedUndoStack = null;
            viewModel.cachedRedoStack = null;
            MutableStateFlow<MainEditorUiModel> uiState = viewModel.uiState;
            MainEditorUiModel uiValue = uiState.getValue();
            while (true) {
                if (uiState.compareAndSet(uiValue, MainEditorUiModel.copy(uiValue, editingBitmap, maskBitmap, null, bitmapPath, maskPath, null, null, false, null, 480))) {
                    break;
                }
                uiValue = uiState.getValue();
            }
            FragmentBinding fragmentBinding = this.fragment.binding;
            // The binding is null once the view is gone; in that case only the view model is
            // cleared. Otherwise the editor view gets fresh empty Stack instances, so it no longer
            // holds the old undo and redo entries.
            if (fragmentBinding != null) {
                RemoveBackgroundEditorView removeBackgroundEditorView = (RemoveBackgroundEditorView) fragmentBinding.editorView;
                if (removeBackgroundEditorView != null) {
                    removeBackgroundEditorView.setUndoRedoStacks(new Stack<>(), new Stack<>());
                }
            }
            MutableStateFlow<EditorUpdate> updateState = this.fragment.getSharedViewModel().updateState;
            EditorUpdate updateValue = updateState.getValue();
            while (true) {
                if (updateState.compareAndSet(updateValue, EditorUpdate.copy(updateValue, null, null, null, null, null, null, null, null, false, false, 767))) {
                    break;
                }
                updateValue = updateState.getValue();
            }
            return unit;
        }
        // Fallthrough path: bitmap and mask are each written only when non-null, in separate
        // compareAndSet loops.
        if (bitmap != null) {
            RemoveBackgroundViewModel viewModel = this.fragment.getEditorViewModel();
            String bitmapPath = update.editingBitmapPath;
            viewModel.getClass();
            MutableStateFlow<MainEditorUiModel> uiState = viewModel.uiState;
            MainEditorUiModel uiValue = uiState.getValue();

            while (true) {
                if (!uiState.compareAndSet(uiValue, MainEditorUiModel.copy(uiValue, bitmap, null, null, bitmapPath, null, null, null, false, null, 502))) {
                    uiValue = uiState.getValue();
                } else {
                    break;
                }
            }
        }
        if (mask != null) {
            RemoveBackgroundViewModel viewModel = this.fragment.getEditorViewModel();
            String maskPath = update.maskBitmapPath;
            viewModel.getClass();
            MutableStateFlow<MainEditorUiModel> uiState = viewModel.uiState;
            MainEditorUiModel uiValue = uiState.getValue();

            while (true) {
                if (!uiState.compareAndSet(uiValue, MainEditorUiModel.copy(uiValue, null, mask, null, null, maskPath, null, null, false, null, 493))) {
                    uiValue = uiState.getValue();
                } else {
                    break;
                }
            }
        }
        // The crop is written on every update that reaches this point, even when cropRect is null.
        RemoveBackgroundViewModel editorViewModel4 = this.fragment.getEditorViewModel();
        Rect cropRect = update.cropRect;
        MutableStateFlow<MainEditorUiModel> uiState = editorViewModel4.uiState;
        MainEditorUiModel uiValue = uiState.getValue();

        while (true) {
            if (uiState.compareAndSet(uiValue, MainEditorUiModel.copy(uiValue, null, null, cropRect, null, null, null, null, false, null, 507))) {
                break;
            }
            uiValue = uiState.getValue();
        }
        return unit;
    }
}
