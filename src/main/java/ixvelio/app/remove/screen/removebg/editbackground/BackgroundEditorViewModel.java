/*
 * Holds the background editor screen's UI state in a MutableStateFlow and starts two coroutines,
 * InitialLoadCoroutine and ObserveStateCoroutine, as soon as it is created. selectItem and
 * changeOpacity change the state through compareAndSet retry loops and then call recordHistory.
 * recordHistory pushes a snapshot onto the history stack and publishes the stack size through
 * historySize. A colour selection gets its opacity change at once, while other selections go
 * through a cancellable job. onCleared frees the edit bitmap and deletes the temporary image file,
 * and load starts SaveEditedImageJob.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import app.base.BaseViewModel;
import kotlin.collections.CollectionsKt;
import util.BooleanUtils;
import app.transform.ObjectInfo;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import app.auth.ImageRepository;
import androidx.lifecycle.ViewModelKt;
import app.remove.erase.ImageProcessor;
import app.remove.erase.ResourceProvider;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;
import kotlin.Pair;

import java.io.File;
import java.util.Stack;

import kotlinx.coroutines.Job;

import ixvelio.app.remove.repository.SubscriptionRepository;

public final class BackgroundEditorViewModel extends BaseViewModel {

    public final ResourceProvider resourceProvider;

    /**
     * The UI state of the image editing screen.
     */
    public final MutableStateFlow<EditBackgroundUiModel> state;

    /**
     * Stack that tracks changes to the image during editing.
     */
    public final Stack history;

    public final Stack redoStack;

    /**
     * StateFlow keeping track of the length of the [history] stack.
     */
    public final MutableStateFlow historySize;

    /**
     * Job used to update opacity values asynchronously.
     */
    public Job updateJob;

    /**
     * Path to the temporary image file used during editing.
     */
    public String imagePath;

    public BackgroundEditorViewModel(
            ImageProcessor imageProcessor,
            SubscriptionRepository subscriptionRepository,
            Context context,
            ImageRepository usecase,
            ResourceProvider resourceProvider) {
        super(imageProcessor, subscriptionRepository, context, usecase);
        this.resourceProvider = resourceProvider;
        // The starting state has no selection. The opacity slot, the same one changeOpacity
        // writes, holds 100.0F.
        this.state = StateFlowKt.MutableStateFlow(new EditBackgroundUiModel(null, null, 0, null, 100.0F, 1.0F, null, null, false, null, null, null));
        this.history = new Stack();
        this.redoStack = new Stack();
        this.historySize = StateFlowKt.MutableStateFlow(0);
        // Both coroutines run in viewModelScope, so they are cancelled when the ViewModel is
        // cleared.
        BooleanUtils.launch(ViewModelKt.getViewModelScope(this), null, 0, new InitialLoadCoroutine(this, null), 3);
        BooleanUtils.launch(ViewModelKt.getViewModelScope(this), null, 0, new ObserveStateCoroutine(this, null), 3);
    }

    /**
     * Sets a single field of the UI state back to null.
     */
    public static void resetState(BackgroundEditorViewModel viewModel) {
        MutableStateFlow state = viewModel.state;
        Object value;
        // Re-reads the value and retries whenever another update lands between getValue and
        // compareAndSet, so a concurrent change is never overwritten.
        while (!state.compareAndSet(value = state.getValue(), EditBackgroundUiModel.copy(
                (EditBackgroundUiModel) value,
                null,
                null,
                0,
                null,
                0.0F,
                0.0F, null, null, false,
                null, null, null,
                4031))) {
        }
    }

    @Override
    public final void onCleared() {
        // Recycling frees the bitmap's pixel memory right away. The bitmap must not be drawn after
        // this.
        Bitmap editBitmap = ((EditBackgroundUiModel) state.getValue()).editBitmap;
        if (editBitmap != null) {
            editBitmap.recycle();
        }

        String path = imagePath;
        // Nothing is deleted when no temporary path was set or the file is already gone.
        if (path != null) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }

    }

    public final void selectItem(BackgroundItem backgroundItem, String item) {
        // item must not be null, but backgroundItem may be.
        Intrinsics.checkNotNullParameter(item, "item");
        MutableStateFlow state;
        Object value;
        // Stores the selection as a Pair of the background item and the item string, retrying
        // until compareAndSet succeeds.
        do {
            state = this.state;
        } while (!state.compareAndSet(
                value = state.getValue(),
                EditBackgroundUiModel.copy(
                        (EditBackgroundUiModel) value,
                        null,
                        null, 0, new Pair(backgroundItem, item),
                        0,
                        0,
                        null, null, false, null, null, null, 3063)));

        // Runs after the selection is stored, so the snapshot holds the new selection. No entry is
        // pushed if nothing differs from the latest one.
        this.recordHistory();
    }

    public final void changeOpacity(float opacity, boolean record) {
        boolean isColor;
        MutableStateFlow state = this.state;
        Pair selectedItemId = ((EditBackgroundUiModel) state.getValue()).selectedItemId;
        Object selectedItem;
        if (selectedItemId != null) {
            selectedItem = selectedItemId.getFirst();
        } else {
            selectedItem = null;
        }
        // The type of the selected item chooses the path. A ColorPalette gets its opacity written
        // at once; a photo, or no selection at all, goes through the job below.
        isColor = selectedItem instanceof ColorPalette;
        if (isColor) {
            Object value;
            while (!state.compareAndSet(value = state.getValue(), EditBackgroundUiModel.copy((EditBackgroundUiModel) value,
                    null, null, 0, null, opacity, 0.0F, null,
                    null, false, null, null, null, 4079))) {
            }
        } else {
            // Cancelling the earlier job keeps at most one update pending. If calls for 40 and
            // then 50 arrive in quick succession, only the job for 50 is left running.
            Job currentJob = updateJob;
            if (currentJob != null) {
                currentJob.cancel(null);
            }
            updateJob = BooleanUtils.launch(ViewModelKt.getViewModelScope(this),
                    null, 0, (scope, c) -> new DelayedOpacityUpdate(this, opacity, record).run(c), 3);
        }
        // Analytics events are sent only for recorded changes. The event name depends on whether a
        // colour is selected and, if not, on the selected tab.
        if (record) {
            // For a non-color item, history is recorded by the delayed update once its value is applied.
            if (isColor) {
                this.recordHistory();
                Bundle bundle = new Bundle();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("REMOVEBG_EDITBG_COLOR_CLICK_OPACITY", bundle);
            } else if (((EditBackgroundUiModel) state.getValue()).selectedTabIndex == 1) {
                Bundle bundle2 = new Bundle();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("REMOVEBG_EDITBG_UPLOAD_CLICK_BLURBG", bundle2);
            } else {
                Bundle bundle3 = new Bundle();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("REMOVEBG_EDITBG_IMAGE_CLICK_BLURBG", bundle3);
            }
        }

    }

    /**
     * Saves the current state to the history unless it matches the latest entry.
     */
    public final void recordHistory() {
        MutableStateFlow state = this.state;
        Pair selectedItemId = ((EditBackgroundUiModel) state.getValue()).selectedItemId;
        float opacity = ((EditBackgroundUiModel) state.getValue()).opacity;
        float blur = ((EditBackgroundUiModel) state.getValue()).blur;
        ObjectInfo objectInfo = ((EditBackgroundUiModel) state.getValue()).objectInfo;
        ObjectInfo backgroundInfo = ((EditBackgroundUiModel) state.getValue()).backgroundInfo;
        Stack history = this.history;
        // Compares the current values with the top of the stack. Calling this twice with no change
        // in between pushes only one entry.
        HistoryParams last = (HistoryParams) CollectionsKt.lastOrNull(history);
        if (last != null) {
            Pair lastItemId = last.selectedItemId;
            // Both halves of the selection pair must match, and a null pair counts as null for
            // both halves.
            if (Intrinsics.areEqual(lastItemId != null ? lastItemId.getFirst() : null, selectedItemId != null ? selectedItemId.getFirst() : null)
                    && Intrinsics.areEqual(lastItemId != null ? lastItemId.getSecond() : null, selectedItemId != null ? selectedItemId.getSecond() : null)) {
                // Uses exact float ==, so values that differ by any amount count as a change.
                if (last.opacity == opacity && last.blur == blur) {
                    ObjectInfo currentObjectInfo = ((EditBackgroundUiModel) state.getValue()).objectInfo;
                    if (Intrinsics.areEqual(last.objectInfo, currentObjectInfo)) {
                        ObjectInfo currentBackgroundInfo = ((EditBackgroundUiModel) state.getValue()).backgroundInfo;
                        if (Intrinsics.areEqual(last.backgroundInfo, currentBackgroundInfo)) {
                            return;
                        }
                    }
                }
            }
        }

        // Each snapshot holds the selection, opacity, blur, object info and background info read
        // from the state above.
        history.add(new HistoryParams(selectedItemId, opacity, blur, objectInfo, backgroundInfo));
        MutableStateFlow historySize;
        Object value;
        // Publishes the new stack size; after three distinct snapshots, historySize holds 3.
        do {
            historySize = this.historySize;
            value = historySize.getValue();
        } while (!historySize.compareAndSet(value, history.size()));

    }

    public final void load() {
        // Runs SaveEditedImageJob in viewModelScope, so it stops if the ViewModel is cleared
        // first.
        BooleanUtils.launch(ViewModelKt.getViewModelScope(this),
                null, 0, (scope, c) -> new SaveEditedImageJob(this).run(c), 3);
    }

}
