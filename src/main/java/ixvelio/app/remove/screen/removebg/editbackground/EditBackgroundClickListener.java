/*
 * Routes the edit-background screen's clicks using an action code that is fixed at construction.
 * Code 0 goes back, 1 opens the magic cut flow, 2 hides the magic cut banner, 3 undoes, and any
 * other value redoes. Undo and redo move HistoryParams entries between the view model's history
 * and redoStack stacks. They then write the entry that ends on top of history into the view
 * model's state flow through a compareAndSet retry loop. The back, undo and redo branches each log
 * a Firebase Analytics event after their work, whether or not anything changed.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import java.util.List;
import java.util.Stack;

import app.base.BaseActivity;
import util.BooleanUtils;
import ixvelio.app.remove.databinding.FragmentEditBackgroundBinding;
import com.google.firebase.analytics.FirebaseAnalytics;
import kotlin.Pair;
import kotlinx.coroutines.flow.MutableStateFlow;
import ixvelio.app.remove.util.MagicCutLauncher;
import kotlin.jvm.internal.Intrinsics;

public final class EditBackgroundClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; every value other than 0 to 3 takes the redo path.
     */
    public final int action;
    public final EditBackgroundFragment fragment;

    public EditBackgroundClickListener(EditBackgroundFragment editBackgroundFragment, int i) {
        this.action = i;
        this.fragment = editBackgroundFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        EditBackgroundFragment editBackgroundFragment = this.fragment;
        switch (i) {
            case 0: {
                NavHostFragment.findNavController(editBackgroundFragment).navigateUp();
                Bundle bundle = new Bundle();
                FirebaseAnalytics.getInstance(editBackgroundFragment.requireContext()).logEvent("REMOVEBG_EDITBG_CLICK_BACK", bundle);
                return;
            }
            case 1: {
                FragmentActivity activity = editBackgroundFragment.getActivity();
                BaseActivity baseActivity;
                if (activity instanceof BaseActivity) {
                    baseActivity = (BaseActivity) activity;
                } else {
                    baseActivity = null;
                }
                // The editing photo URI is passed only when the host is a BaseActivity with
                // isSampleImage false; a null flag or a non-BaseActivity host counts as not
                // skipping, so the stored URI is parsed and passed.
                Uri uri = !BooleanUtils.isTrue(baseActivity != null ? Boolean.valueOf(baseActivity.isSampleImage) : null)
                        ? Uri.parse(com.facebook.internal.y_2.B(com.facebook.internal.y_2.t(), "EDITING_PHOTO_URI"))
                        : null;
                ((MagicCutLauncher) editBackgroundFragment.magicCutLauncher.getValue()).launch(uri);
                return;
            }
            case 2: {
                FragmentEditBackgroundBinding binding = editBackgroundFragment.binding;
                // Throws if the fragment's view binding has been cleared, so this branch assumes
                // the view still exists.
                Intrinsics.checkNotNull(binding);
                ConstraintLayout magicCutBanner = binding.magicCutBanner;
                // GONE, so the banner also stops taking up layout space.
                magicCutBanner.setVisibility(View.GONE);
                return;
            }
            case 3: {
                BackgroundEditorViewModel viewModel = editBackgroundFragment.getViewModel();
                Stack undoStack = viewModel.history;
                // Requires at least two entries, because this code never pops the bottom one. With
                // a single entry nothing changes, though the undo event below is still logged.
                if (undoStack.size() > 1) {
                    // The current top moves to redoStack so redo can bring it back; the entry left
                    // on top of history is the one applied.
                    viewModel.redoStack.add(undoStack.pop());
                    HistoryParams entry = (HistoryParams) undoStack.peek();
                    MutableStateFlow uiState;
                    Object current;
                    EditBackgroundUiModel state;
                    int index;
                    // Retry until the state update is applied atomically
                    do {
                        uiState = viewModel.state;
                        current = uiState.getValue();
                        state = (EditBackgroundUiModel) current;
                        // The tab index is the position of the selected pair's first element, a
                        // BackgroundItem, in backgroundTypes. For example, with types [A, B, C]
                        // and a selection whose first element is C, index becomes 2.
                        List categories = ((EditBackgroundUiModel) uiState.getValue()).backgroundTypes;
                        if (categories != null) {
                            Pair selection = entry.selectedItemId;
                            Integer position = categories.indexOf(selection != null ? (BackgroundItem) selection.getFirst() : null);
                            if (position.intValue() == -1) {
                                position = null;
                            }
                            if (position != null) {
                                index = position;
                                // In a do-while, continue jumps straight to the compareAndSet
                                // condition, so the found position is used instead of falling
                                // through to index = 0.
                                continue;
                            }
                        }
                        // Reached when backgroundTypes is null or indexOf finds no match, as for a
                        // null selection; the first tab is then chosen.
                        index = 0;
                    } while (!uiState.compareAndSet(current,
                            EditBackgroundUiModel.copy(state, null, null, index, entry.selectedItemId, entry.opacity,
                                    entry.blur, null, null, false, entry.objectInfo, entry.backgroundInfo,
                                    null, 2499)));
                }
                Bundle bundle = new Bundle();
                FirebaseAnalytics.getInstance(editBackgroundFragment.requireContext()).logEvent("REMOVEBG_EDITBG_CLICK_UNDO", bundle);
                return;
            }
            default: {
                BackgroundEditorViewModel viewModel = editBackgroundFragment.getViewModel();
                Stack redoStack = viewModel.redoStack;
                // With an empty redoStack nothing changes, but the redo event below is still
                // logged.
                if (!redoStack.isEmpty()) {
                    Stack undoStack = viewModel.history;
                    // The popped entry goes back on history and, as its new top, is the entry
                    // applied. The index lookup and state write then mirror the undo branch.
                    undoStack.add(redoStack.pop());
                    HistoryParams entry = (HistoryParams) undoStack.peek();
                    MutableStateFlow uiState;
                    Object current;
                    EditBackgroundUiModel state;
                    int index;
                    // Retry until the state update is applied atomically
                    do {
                        uiState = viewModel.state;
                        current = uiState.getValue();
                        state = (EditBackgroundUiModel) current;
                        List categories = ((EditBackgroundUiModel) uiState.getValue()).backgroundTypes;
                        if (categories != null) {
                            Pair selection = entry.selectedItemId;
                            Integer position = categories.indexOf(selection != null ? (BackgroundItem) selection.getFirst() : null);
                            if (position.intValue() == -1) {
                                position = null;
                            }
                            if (position != null) {
                                index = position;
                                continue;
                            }
                        }
                        index = 0;
                    } while (!uiState.compareAndSet(current,
                            EditBackgroundUiModel.copy(state, null, null, index, entry.selectedItemId, entry.opacity,
                                    entry.blur, null, null, false, entry.objectInfo, entry.backgroundInfo,
                                    null, 2499)));
                }
                Bundle bundle = new Bundle();
                FirebaseAnalytics.getInstance(editBackgroundFragment.requireContext()).logEvent("REMOVEBG_EDITBG_CLICK_REDO", bundle);
                return;
            }
        }
    }
}
