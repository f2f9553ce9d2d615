/*
 * Handles a click on the editor screen according to the action code fixed at construction. Codes 0
 * and default hand a callback to the editor view's checkUndoRedo, 1 and 2 undo and redo, 3 calls
 * resetEditor on the fragment, and 4 clears the brush strokes and may reload the image. Undo and
 * redo work on two levels: the brush view's own stroke stacks are used first, and only when the
 * relevant stack is empty does the view model's BrushHistory of EditorParams snapshots apply.
 * Every case except 3 then logs a Firebase Analytics event with an empty bundle.
 */
package app.removebg.editor;

import android.os.Bundle;
import android.view.View;

import java.util.Stack;

import com.google.firebase.analytics.FirebaseAnalytics;
import app.binding.FragmentBinding;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import result.ResultUiState;
import result.ResultViewModel;
import ixvelio.app.remove.screen.removebg.customview.BrushImageView;
import ixvelio.app.remove.screen.removebg.customview.RemoveBackgroundEditorView;
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

public final class EditorClickListener implements View.OnClickListener {
    public final RemoveBackgroundMainEditorFragment fragment;
    /**
     * Selects the branch in onClick; any value other than 0 to 4 falls to the default case.
     */
    public final int action;

    public EditorClickListener(RemoveBackgroundMainEditorFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        EditorParams params = null;
        RemoveBackgroundMainEditorFragment fragment = this.fragment;
        Bundle bundle;
        switch (action) {
            case 0:
                int fragmentId = RemoveBackgroundMainEditorFragment.FRAGMENT_ID;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentBinding binding = fragment.binding;
                // Throws NullPointerException if the fragment's binding is null; the same check
                // comes before each binding access below.
                Intrinsics.checkNotNull(binding);
                ((RemoveBackgroundEditorView) binding.editorView).checkUndoRedo(new EditorBitmapCallback(fragment, 1));
                bundle = new Bundle();
                FirebaseAnalytics.getInstance(fragment.requireContext()).logEvent("REMOVEBG_RESULT_CLICK_EDITBG", bundle);
                break;
            case 1:
                int fragmentId2 = RemoveBackgroundMainEditorFragment.FRAGMENT_ID;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentBinding binding2 = fragment.binding;
                Intrinsics.checkNotNull(binding2);
                // Undo a brush stroke first; fall back to the editor history when no strokes remain.
                if (!((BrushImageView) ((RemoveBackgroundEditorView) binding2.editorView).binding.brushImageView).undoStack.isEmpty()) {
                    FragmentBinding binding3 = fragment.binding;
                    Intrinsics.checkNotNull(binding3);
                    BrushImageView brushImageView = (BrushImageView) ((RemoveBackgroundEditorView) binding3.editorView).binding.brushImageView;
                    // The stack is read again through a fresh binding lookup and checked before
                    // popping, so pop never runs on an empty stack.
                    if (!brushImageView.undoStack.isEmpty()) {
                        // Moving the popped stroke onto redoStack keeps it for redo; invalidate
                        // then redraws the view without it.
                        brushImageView.redoStack.add(brushImageView.undoStack.pop());
                        brushImageView.invalidate();
                        // The listener receives both stacks after every change, so it sees the
                        // current undo and redo contents.
                        Function2 function2 = brushImageView.onStackChanged;
                        if (function2 != null) {
                            function2.invoke(brushImageView.undoStack, brushImageView.redoStack);
                        }
                    }
                } else {
                    RemoveBackgroundViewModel viewModel = fragment.getViewModel();
                    // The snapshot is taken before popping. createParams(true) pairs an empty undo
                    // stack with the cached redo stack, and this current state is what a later
                    // redo restores.
                    EditorParams currentParams = viewModel.createParams(true);
                    BrushHistory brushHistory = viewModel.brushHistory;
                    Stack undoStack = brushHistory.undoStack;
                    if (!undoStack.isEmpty()) {
                        // Example: with snapshots A then B pushed, undo pops B, pushes the current
                        // state onto redo and applies B, leaving A for the next undo.
                        params = (EditorParams) undoStack.pop();
                        brushHistory.redoStack.add(currentParams);
                    }
                    // params stays null when the history was empty, so nothing is applied and
                    // nothing is pushed, though the analytics event below still fires.
                    if (params != null) {
                        fragment.applyParams(params);
                    }
                }
                bundle = new Bundle();
                FirebaseAnalytics.getInstance(fragment.requireContext()).logEvent("REMOVEBG_RESULT_CLICK_UNDO", bundle);
                break;
            case 2:
                int fragmentId3 = RemoveBackgroundMainEditorFragment.FRAGMENT_ID;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentBinding binding4 = fragment.binding;
                Intrinsics.checkNotNull(binding4);
                if (!((BrushImageView) ((RemoveBackgroundEditorView) binding4.editorView).binding.brushImageView).redoStack.isEmpty()) {
                    FragmentBinding binding5 = fragment.binding;
                    Intrinsics.checkNotNull(binding5);
                    BrushImageView brushImageView = (BrushImageView) ((RemoveBackgroundEditorView) binding5.editorView).binding.brushImageView;
                    if (!brushImageView.redoStack.isEmpty()) {
                        // Mirror of undo: the stroke moves back from redoStack to undoStack and
                        // the view redraws with it.
                        brushImageView.undoStack.add(brushImageView.redoStack.pop());
                        brushImageView.invalidate();
                        Function2 function2 = brushImageView.onStackChanged;
                        if (function2 != null) {
                            function2.invoke(brushImageView.undoStack, brushImageView.redoStack);
                        }
                    }
                } else {
                    RemoveBackgroundViewModel viewModel2 = fragment.getViewModel();
                    // createParams(false) pairs the cached undo stack with an empty redo stack;
                    // this snapshot is pushed onto undo so a later undo can return to it.
                    EditorParams currentParams2 = viewModel2.createParams(false);
                    BrushHistory brushHistory2 = viewModel2.brushHistory;
                    Stack redoStack = brushHistory2.redoStack;
                    if (!redoStack.isEmpty()) {
                        params = (EditorParams) redoStack.pop();
                        brushHistory2.undoStack.add(currentParams2);
                    }
                    if (params != null) {
                        fragment.applyParams(params);
                    }
                }
                bundle = new Bundle();
                FirebaseAnalytics.getInstance(fragment.requireContext()).logEvent("REMOVEBG_RESULT_CLICK_REDO", bundle);
                break;
            case 3:
                int fragmentId4 = RemoveBackgroundMainEditorFragment.FRAGMENT_ID;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Unlike the other cases, no analytics event is logged.
                fragment.resetEditor();
                break;
            case 4:
                int fragmentId5 = RemoveBackgroundMainEditorFragment.FRAGMENT_ID;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentBinding binding6 = fragment.binding;
                Intrinsics.checkNotNull(binding6);
                BrushImageView brushImageView2 = (BrushImageView) ((RemoveBackgroundEditorView) binding6.editorView).binding.brushImageView;
                // Both stroke stacks are emptied, so later undo and redo clicks fall through to
                // the BrushHistory snapshots.
                brushImageView2.undoStack.clear();
                brushImageView2.redoStack.clear();
                brushImageView2.invalidate();
                Function2 function22 = brushImageView2.onStackChanged;
                if (function22 != null) {
                    function22.invoke(brushImageView2.undoStack, brushImageView2.redoStack);
                }
                ResultViewModel resultViewModel = fragment.getResultViewModel();
                MutableStateFlow state = resultViewModel.uiState;
                // The paths come from the result screen's state; if either is null, the reload is
                // skipped and only the strokes are cleared.
                String editingImagePath = ((ResultUiState) state.getValue()).imagePath;
                String maskPath = ((ResultUiState) state.getValue()).maskPath;
                if (!(editingImagePath == null || maskPath == null)) {
                    resultViewModel.loadEditingImage(editingImagePath, maskPath, null, true);
                }
                bundle = new Bundle();
                FirebaseAnalytics.getInstance(fragment.requireContext()).logEvent("REMOVEBG_RESULT_CLICK_RESET", bundle);
                break;
            default:
                int fragmentId6 = RemoveBackgroundMainEditorFragment.FRAGMENT_ID;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentBinding binding7 = fragment.binding;
                Intrinsics.checkNotNull(binding7);
                ((RemoveBackgroundEditorView) binding7.editorView).checkUndoRedo(new EditorBitmapCallback(fragment, 4));
                bundle = new Bundle();
                FirebaseAnalytics.getInstance(fragment.requireContext()).logEvent("REMOVEBG_RESULT_CLICK_CROP", bundle);
                break;
        }
    }
}
