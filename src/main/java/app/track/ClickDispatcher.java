/*
 * Routes clicks from many unrelated views through one listener class. The constructor pairs a
 * target object with an action number, and onClick switches on that number, casts the target to
 * the type that branch expects and runs the branch's work. The branches cover track menus and
 * settings on a PlaybackController, Material text field end icons, ad views, select-all in an
 * object list, closing dialogs, popups and activities, and editor overlays. Each pairing must
 * match, because a target of the wrong type throws ClassCastException when the view is clicked.
 */
package app.track;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.ClearTextEndIconDelegate;
import com.google.android.material.textfield.DropdownMenuEndIconDelegate;
import com.google.android.material.textfield.PasswordToggleEndIconDelegate;
import com.inmobi.media.ClickableAdContainer;
import com.inmobi.media.ClickableAdOverlay;
import com.inmobi.media.ClickableAdView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.AutoAiToolView;
import ixvelio.app.remove.customview.VelvaVelSwitchView;
import ixvelio.app.remove.customview.layer.SnapLayerImageView;
import ixvelio.app.remove.network.model.DetectObjectModel;
import ixvelio.app.remove.screen.developer.DeveloperActivity;
import ixvelio.app.remove.screen.home.HomeAllServiceActivity;
import ixvelio.app.remove.screen.photoeditor.text.input.TextColorEpoxyController;
import ixvelio.app.remove.screen.photoeditor.text.input.TextInputDialogFragment;
import ixvelio.app.remove.screen.photoeditor.view.EditorGraphicView;
import ixvelio.app.remove.screen.removebg.customview.EditBackgroundView;
import ixvelio.app.remove.screen.restyle.RestyleActivity;
import ixvelio.app.remove.screen.share.ShareImageToIxveLioActivity;

import app.dailylimit.ErrorDialog;
import app.editor.graphic.GraphicView;
import app.editor.graphic.LayerListener;
import app.remove.coroutine.VelvaVelUnlockDialog;
import app.remove.objectlist.ObjectAdapter;
import androidx.media3.exoplayer.ExoPlayer;
import analytics.Analytics;
import collections.Collections2;
import collections.ListUtils;
import androidx.media3.common.TrackSelectionParameters;
import trackselection.TrackSelectionParametersBuilder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import media.BasePlayer;
import androidx.media3.common.Player;

/**
 * Dispatches click events to one of several targets, selected by the action.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. It is fixed at construction and never checked, so any value
     * outside 0 to 23 runs the default branch.
     */
    public final int action;
    /**
     * Object the chosen branch acts on. Its runtime type must be the one that branch casts to.
     */
    public final Object target;

    public ClickDispatcher(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                PlaybackController controller = ((TrackMenuAdapter) target).controller;
                Player player = controller.player;
                // Does nothing unless a player is set and reports command 29 as available, so with
                // no player the menu stays open.
                if (player != null && ((BasePlayer) player).isCommandAvailable(29)) {
                    TrackSelectionParameters parameters = ((ExoPlayer) controller.player).getTrackSelectionParameters();
                    Player currentPlayer = controller.player;
                    // Builds from the player's current parameters so every other setting carries
                    // over. Only track type 1 is changed before the rebuilt parameters are
                    // applied.
                    TrackSelectionParametersBuilder builder = new TrackSelectionParametersBuilder(parameters);
                    builder.clearOverridesOfType(1);
                    builder.enableTrackType(1);
                    ((ExoPlayer) currentPlayer).setTrackSelectionParameters(new TrackSelectionParameters(builder));
                    // Sets the settings row at index 1 to the auto label before closing the
                    // window, so the list shows the reset choice.
                    controller.settingsAdapter.subTexts[1] = controller.getResources().getString(R.string.exo_track_selection_auto);
                    controller.settingsWindow.dismiss();
                }
                return;
            }
            case 1: {
                SettingsViewHolder holder = (SettingsViewHolder) target;
                // The position picks the submenu: 0 opens the playback speed list and 1 opens the
                // audio track list, both anchored to settingsButton. Any other position only
                // closes the window.
                int position = holder.getAdapterPosition();
                PlaybackController controller = holder.controller;
                View settingsButton = controller.settingsButton;
                if (position == 0) {
                    // Fails with NullPointerException when the button is missing, instead of
                    // passing null as the anchor.
                    Objects.requireNonNull(settingsButton);
                    controller.displaySettingsWindow(controller.playbackSpeedAdapter, settingsButton);
                } else if (position == 1) {
                    Objects.requireNonNull(settingsButton);
                    controller.displaySettingsWindow(controller.audioTrackSelectionAdapter, settingsButton);
                } else {
                    controller.settingsWindow.dismiss();
                }
                return;
            }
            case 2: {
                PlaybackController controller = ((TrackMenuAdapter) target).controller;
                Player player = controller.player;
                if (player != null && ((BasePlayer) player).isCommandAvailable(29)) {
                    TrackSelectionParameters parameters = ((ExoPlayer) controller.player).getTrackSelectionParameters();
                    Player currentPlayer = controller.player;
                    TrackSelectionParametersBuilder builder = new TrackSelectionParametersBuilder(parameters);
                    // Same pattern as action 0, applied to type 3: it clears that type's overrides
                    // and sets ignoredTextSelectionFlags to -3. Unlike action 0, no settings row
                    // text is updated.
                    builder.clearOverridesOfType(3);
                    builder.ignoredTextSelectionFlags = -3;
                    ((ExoPlayer) currentPlayer).setTrackSelectionParameters(new TrackSelectionParameters(builder));
                    controller.settingsWindow.dismiss();
                }
                return;
            }
            case 3: {
                ClearTextEndIconDelegate delegate = (ClearTextEndIconDelegate) target;
                EditText editText = delegate.editText;
                // Nothing happens without an attached EditText. A null Editable skips the clear,
                // but the icon state is still refreshed.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    delegate.refreshIconState();
                }
                return;
            }
            case 4:
                ((DropdownMenuEndIconDelegate) target).showHideDropdown();
                return;
            case 5: {
                PasswordToggleEndIconDelegate delegate = (PasswordToggleEndIconDelegate) target;
                EditText editText = delegate.editText;
                if (editText != null) {
                    // The selection end is read before the transformation method is swapped and is
                    // set again afterward, which puts the cursor back at the same offset. A
                    // negative value, meaning no selection, is not restored.
                    int selectionEnd = editText.getSelectionEnd();
                    // Toggles the mask: a password method is removed, and any other method,
                    // including none, is replaced by the password method.
                    if (editText.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        editText.setTransformationMethod(null);
                    } else {
                        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        editText.setSelection(selectionEnd);
                    }
                    delegate.refreshIconState();
                }
                return;
            }
            case 6:
                // Each ad branch (actions 6 to 8) passes both the target and the clicked view to
                // that class's static handler.
                ClickableAdView.onViewClicked((ClickableAdView) target, view);
                return;
            case 7:
                ClickableAdContainer.onViewClicked((ClickableAdContainer) target, view);
                return;
            case 8:
                ClickableAdOverlay.onViewClicked((ClickableAdOverlay) target, view);
                return;
            case 9: {
                AutoAiToolView toolView = (AutoAiToolView) target;
                ObjectAdapter adapter = toolView.objectAdapter;
                ArrayList items = adapter.getItems();
                // Collects every item's mask ID up front. This list is what the callback receives
                // in both outcomes.
                ArrayList maskIds = new ArrayList<>(ListUtils.collectionSizeOrDefault(items, 10));
                for (DetectObjectModel model : (ArrayList<DetectObjectModel>) items) {
                    maskIds.add(model.getRequiredMaskId());
                }
                // True when every object is selected, also when there are none.
                boolean allSelected = true;
                Iterator iterator = items.iterator();
                while (iterator.hasNext()) {
                    if (!((DetectObjectModel) iterator.next()).isSelected()) {
                        allSelected = false;
                        break;
                    }
                }
                Set selectedMaskIds = adapter.selectedMaskIds;
                // If every item is selected, or the list is empty, everything is deselected;
                // otherwise everything is selected. Example: with 3 items of which 2 are selected,
                // allSelected is false, so all 3 mask IDs are added and each item is marked
                // selected.
                if (allSelected) {
                    ArrayList currentItems = adapter.getItems();
                    ArrayList currentMaskIds = new ArrayList<>(ListUtils.collectionSizeOrDefault(currentItems, 10));
                    for (DetectObjectModel model : (ArrayList<DetectObjectModel>) currentItems) {
                        currentMaskIds.add(model.getRequiredMaskId());
                    }
                    // Removes the current items' IDs as a set. IDs in selectedMaskIds that belong
                    // to no current item stay.
                    selectedMaskIds.removeAll((Collection) Collections2.toSet(currentMaskIds));
                    for (DetectObjectModel model : (ArrayList<DetectObjectModel>) adapter.getItems()) {
                        model.setSelected(false);
                    }
                    // Every row is rebound because each item's selected flag may have changed.
                    adapter.notifyDataSetChanged();
                    Bundle bundle = new Bundle();
                    Analytics.get().client.zzy("REMOVE_OBJECT_CLICK_DESELECT_ALL", bundle);
                } else {
                    // Because selectedMaskIds is a Set, IDs that are already present are not added
                    // again.
                    selectedMaskIds.addAll(maskIds);
                    for (DetectObjectModel model : (ArrayList<DetectObjectModel>) adapter.getItems()) {
                        model.setSelected(true);
                    }
                    adapter.notifyDataSetChanged();
                    Bundle bundle = new Bundle();
                    Analytics.get().client.zzy("REMOVE_OBJECT_CLICK_SELECT_ALL", bundle);
                }
                Function2 onSelectionChanged = toolView.onSelectionChanged;
                if (onSelectionChanged != null) {
                    // The flag is the new state, !allSelected. With an empty list the callback
                    // gets an empty list and false, and DESELECT_ALL is still logged.
                    onSelectionChanged.invoke(maskIds, !allSelected);
                }
                // Runs after the callback, whether or not a callback is set.
                toolView.onSelectionUpdated();
                return;
            }
            case 10: {
                Function0 onClose = (Function0) target;
                // The target is any Kotlin no-argument function. It runs as is, and its return
                // value is ignored.
                onClose.invoke();
                return;
            }
            case 11: {
                VelvaVelSwitchView switchView = (VelvaVelSwitchView) target;
                ((SwitchCompat) switchView.binding.switchButton).performClick();
                return;
            }
            case 12: {
                SnapLayerImageView layerImageView = (SnapLayerImageView) target;
                // Shows the overlay. Action 22 hides the same kind of overlay with GONE.
                layerImageView.overlayView.setVisibility(View.VISIBLE);
                return;
            }
            case 13: {
                GraphicView graphic = (GraphicView) target;
                LayerListener layerListener = graphic.layerListener;
                // Without a layer listener the click is dropped. A listener that is present is
                // cast to EditorGraphicView, so any other listener type throws.
                if (layerListener != null) {
                    ((EditorGraphicView) layerListener).onGraphicClick(graphic);
                }
                return;
            }
            case 14: {
                DialogFragment dialog = (ErrorDialog) target;
                // Uses plain dismiss, whereas action 17 uses dismissAllowingStateLoss, which also
                // works after the host has saved its state.
                dialog.dismiss();
                return;
            }
            case 15: {
                PopupWindow window = (PopupWindow) target;
                window.dismiss();
                return;
            }
            case 16: {
                Activity activity = (DeveloperActivity) target;
                activity.finish();
                return;
            }
            case 17: {
                DialogFragment dialog = (VelvaVelUnlockDialog) target;
                dialog.dismissAllowingStateLoss();
                return;
            }
            case 18: {
                Activity activity = (HomeAllServiceActivity) target;
                Bundle bundle = new Bundle();
                // This branch and the default branch both log their back event with an empty
                // Bundle before finishing the activity.
                Analytics.get().client.zzy("HOMEPAGE_ALL_SERVICE_CLICK_BACK", bundle);
                activity.finish();
                return;
            }
            case 19:
                TextColorEpoxyController.handleClick((TextColorEpoxyController) target, view);
                return;
            case 20:
                TextInputDialogFragment.handleClick((TextInputDialogFragment) target, view);
                return;
            case 21: {
                EditorGraphicView graphicView = (EditorGraphicView) target;
                graphicView.handleClick();
                return;
            }
            case 22: {
                EditBackgroundView backgroundView = (EditBackgroundView) target;
                // Reaches the overlay through the background view's binding. GONE also removes it
                // from layout, which INVISIBLE would not do.
                SnapLayerImageView layerImageView = (SnapLayerImageView) backgroundView.binding.layerImageView;
                layerImageView.overlayView.setVisibility(View.GONE);
                return;
            }
            case 23: {
                RestyleActivity activity = (RestyleActivity) target;
                // Goes through onBackPressed, so this button acts like the system back key,
                // including any override in RestyleActivity.
                activity.onBackPressed();
                return;
            }
            default: {
                // Reached for action 24 and any other unlisted number. A target that is not a
                // ShareImageToIxveLioActivity throws ClassCastException here.
                Activity activity = (ShareImageToIxveLioActivity) target;
                Bundle bundle = new Bundle();
                Analytics.get().client.zzy("SHARE_IMAGE_TO_SNAP_CLICK_BACK", bundle);
                activity.finish();
                return;
            }
        }
    }
}
