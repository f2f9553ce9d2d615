package ixvelio.app.remove.screen.removebg.editbackground;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import java.util.List;
import java.util.Stack;

import app.base.BaseActivity;
import ci.BooleanUtils;
import app.binding.FragmentBinding;
import kd.Analytics;
import kj.Pair;
import rm.MutableStateFlow;
import ixvelio.app.remove.util.MagicCutLauncher;
import kotlin.jvm.internal.Intrinsics;

/**
 * One click listener shared by several buttons of the edit-background screen; the action code
 * picks the behaviour: 0 back, 1 open magic cut, 2 hide the magic cut banner, 3 undo, anything
 * else redo.
 */
public final class EditBackgroundClickListener implements View.OnClickListener {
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
                com.bumptech.glide.e_2.T(editBackgroundFragment).m();
                Bundle bundle = new Bundle();
                Analytics.getInstance().a.zzy("REMOVEBG_EDITBG_CLICK_BACK", bundle);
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
                // skipEditingPhotoUri false; a null flag or a non-BaseActivity host counts as not
                // skipping, so the stored URI is parsed and passed.
                Uri uri = !BooleanUtils.isTrue(baseActivity != null ? Boolean.valueOf(baseActivity.skipEditingPhotoUri) : null)
                        ? Uri.parse(com.facebook.internal.y_2.B(com.facebook.internal.y_2.t(), "EDITING_PHOTO_URI"))
                        : null;
                ((MagicCutLauncher) editBackgroundFragment.magicCutLauncher.getValue()).launch(uri);
                return;
            }
            case 2: {
                FragmentBinding binding = editBackgroundFragment.binding;
                // The binding is expected to be live while the view can be clicked; a click after
                // the view is destroyed would fail here.
                Intrinsics.checkNotNull(binding);
                ConstraintLayout magicCutBanner = binding.magicCutBanner;
                // 8 is View.GONE, so the banner also stops taking up layout space.
                magicCutBanner.setVisibility(8);
                return;
            }
            case 3: {
                BackgroundEditorViewModel viewModel = editBackgroundFragment.getViewModel();
                Stack undoStack = viewModel.undoStack;
                // The bottom undo entry is the base state and is never popped, so undo needs at
                // least two entries; with one entry only the analytics event fires.
                if (undoStack.size() > 1) {
                    viewModel.redoStack.add(undoStack.pop());
                    // After the pop, the new top of the undo stack is the state to restore.
                    HistoryEntry entry = (HistoryEntry) undoStack.peek();
                    MutableStateFlow uiState;
                    Object current;
                    EditBackgroundUiState state;
                    int index;
                    // Retry until the state update is applied atomically
                    do {
                        uiState = viewModel.uiState;
                        current = uiState.getValue();
                        state = (EditBackgroundUiState) current;
                        List categories = ((EditBackgroundUiState) uiState.getValue()).categories;
                        if (categories != null) {
                            Pair selection = entry.selection;
                            // The category tab is re-derived from the restored selection; a
                            // missing selection or a category no longer in the list falls back to
                            // index 0.
                            Integer position = categories.indexOf(selection != null ? (BackgroundType) selection.first : null);
                            if (position.intValue() == -1) {
                                position = null;
                            }
                            if (position != null) {
                                index = position;
                                // A continue in a do-while jumps to the compareAndSet condition,
                                // so the found index is used and the fallback to 0 is skipped.
                                continue;
                            }
                        }
                        index = 0;
                    } while (!uiState.compareAndSet(current,
                            EditBackgroundUiState.copy(state, null, null, index, entry.selection, entry.primaryAdjustment,
                                    entry.secondaryAdjustment, null, null, false, entry.transformInfo, entry.layerInfo,
                                    null, 2499)));
                }
                Bundle bundle = new Bundle();
                Analytics.getInstance().a.zzy("REMOVEBG_EDITBG_CLICK_UNDO", bundle);
                return;
            }
            default: {
                BackgroundEditorViewModel viewModel = editBackgroundFragment.getViewModel();
                Stack redoStack = viewModel.redoStack;
                // Redo is a no-op on an empty redo stack apart from the analytics event.
                if (!redoStack.isEmpty()) {
                    Stack undoStack = viewModel.undoStack;
                    // The redone entry goes back onto the undo stack and becomes its top, which is
                    // the state applied below.
                    undoStack.add(redoStack.pop());
                    HistoryEntry entry = (HistoryEntry) undoStack.peek();
                    MutableStateFlow uiState;
                    Object current;
                    EditBackgroundUiState state;
                    int index;
                    // Retry until the state update is applied atomically
                    do {
                        uiState = viewModel.uiState;
                        current = uiState.getValue();
                        state = (EditBackgroundUiState) current;
                        List categories = ((EditBackgroundUiState) uiState.getValue()).categories;
                        if (categories != null) {
                            Pair selection = entry.selection;
                            Integer position = categories.indexOf(selection != null ? (BackgroundType) selection.first : null);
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
                            EditBackgroundUiState.copy(state, null, null, index, entry.selection, entry.primaryAdjustment,
                                    entry.secondaryAdjustment, null, null, false, entry.transformInfo, entry.layerInfo,
                                    null, 2499)));
                }
                Bundle bundle = new Bundle();
                Analytics.getInstance().a.zzy("REMOVEBG_EDITBG_CLICK_REDO", bundle);
                return;
            }
        }
    }
}
