/*
 * Opens the crop screen for a mask path and chooses which bitmap path to send with it from the
 * editor's state. create stores the mask path, and invoke runs it at once. After navigating, the
 * view model's saveState is reset to null. A null mask path, or no bitmap path to send, ends the
 * run without navigating.
 */
package app.removebg.editor;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.navigation.fragment.NavHostFragment;

import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

/**
 * The path field holds the mask path handed to ToCropDirections, not the bitmap path.
 */
public final class NavigateToCrop extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object path;
    public final RemoveBackgroundMainEditorFragment fragment;

    public NavigateToCrop(RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = removeBackgroundMainEditorFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        NavigateToCrop item = new NavigateToCrop(this.fragment, continuation);
        item.path = obj;
        return item;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NavigateToCrop) create((String) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        String maskPath = (String) this.path;
        Unit unit = Unit.INSTANCE;
        if (maskPath != null) {
            int classMarker = RemoveBackgroundMainEditorFragment.classMarker;
            RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment = this.fragment;
            RemoveBackgroundViewModel editor = removeBackgroundMainEditorFragment.getEditorViewModel();
            // The saved path is used when a crop rect is set and a saved path exists; otherwise
            // the editing bitmap path is used. For example, a non-null cropRect with a null
            // lastSavedPath falls back to editingBitmapPath.
            String bitmapPath = editor.uiState.getValue().cropRect != null && editor.lastSavedPath != null ? editor.lastSavedPath : editor.uiState.getValue().editingBitmapPath;
            // Without a bitmap path there is nothing to crop, so the run returns and saveState is
            // left as it is.
            if (bitmapPath == null) {
                return unit;
            }
            NavHostFragment.findNavController(removeBackgroundMainEditorFragment).navigate(new ToCropDirections(bitmapPath, maskPath));
            MutableStateFlow<String> saveState = removeBackgroundMainEditorFragment.getEditorViewModel().saveState;
            String value = saveState.getValue();
            // saveState is cleared only after navigate returns; if navigate throws, the exception
            // leaves this method and saveState keeps its value.
            while (!saveState.compareAndSet(value, null)) {
                value = saveState.getValue();
            }
        }
        return unit;
    }
}
