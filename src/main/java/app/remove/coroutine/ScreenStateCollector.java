package app.remove.coroutine;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;

import analytics.Analytics;
import app.binding.EffectItemBinding;
import app.binding.RemoveObjectBinding;
import app.binding.VideoThumbnailBinding;
import bundles.BundleHelper;
import collections.CollectionUtils;
import com.facebook.internal.PreferenceStore;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlowImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import logging.AppLogger;
import logging.LogChannel;
import app.remove.objectlist.ObjectAdapter;
import screenstate.Cleared;
import screenstate.Content;
import screenstate.Dismissed;
import screenstate.Failed;
import screenstate.Idle;
import screenstate.Initial;
import screenstate.Messages;
import screenstate.Processing;
import screenstate.Refreshing;
import screenstate.Reset;
import screenstate.Retrying;
import screenstate.Saved;
import screenstate.ScreenState;
import util.CommonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import ixvelio.app.remove.customview.AutoAiToolView;
import ixvelio.app.remove.customview.SnapDrawingView;
import ixvelio.app.remove.customview.IxveLioPadView;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

/**
 * Collects one of three flows for the editor screen; $r8$classId picks which one: 0 handles
 * ScreenState values, 1 handles preview bitmaps, any other value handles sets of removed mask ids.
 */
public final class ScreenStateCollector implements FlowCollector {
    public final int $r8$classId;
    public final RemoveObjectActivity activity;

    public ScreenStateCollector(RemoveObjectActivity removeObjectActivity, int i) {
        this.$r8$classId = i;
        this.activity = removeObjectActivity;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        RemoveObjectActivity removeObjectActivity = this.activity;
        Object obj2 = Unit.INSTANCE;
        // Every branch returns Unit.INSTANCE and never suspends, so emit always finishes before
        // the next value is collected.
        switch (this.$r8$classId) {
            case 0:
                ScreenState screenState = (ScreenState) obj;
                removeObjectActivity.getClass();
                String message = "handleScreenState " + screenState;
                LogChannel logChannel = AppLogger.channel;
                logChannel.tag(removeObjectActivity.tag);
                logChannel.log(message);
                // Each ScreenState is compared against its singleton with equality, so the order
                // of the checks only matters for Messages, which is tested with instanceof.
                if (Intrinsics.areEqual(screenState, Idle.INSTANCE)) {
                    removeObjectActivity.resetUi();
                    RemoveObjectBinding removeObjectBinding = removeObjectActivity.binding;
                    // binding is a late-initialized view binding; reading it before it is set
                    // throws instead of returning null, so this collector must only run after the
                    // layout is bound.
                    if (removeObjectBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    removeObjectBinding.autoAiTool.setCurrentTabEmpty(true);
                    RemoveObjectBinding removeObjectBinding2 = removeObjectActivity.binding;
                    if (removeObjectBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    removeObjectBinding2.autoAiTool.setLoadingVisibility(false);
                } else if (Intrinsics.areEqual(screenState, Content.INSTANCE)) {
                    removeObjectActivity.resetUi();
                    removeObjectActivity.updateTabs();
                    RemoveObjectBinding removeObjectBinding3 = removeObjectActivity.binding;
                    if (removeObjectBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    removeObjectBinding3.autoAiTool.setCurrentTabEmpty(false);
                    RemoveObjectBinding removeObjectBinding4 = removeObjectActivity.binding;
                    if (removeObjectBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    removeObjectBinding4.autoAiTool.setLoadingVisibility(false);
                } else if (Intrinsics.areEqual(screenState, Processing.INSTANCE) || Intrinsics.areEqual(screenState, Retrying.INSTANCE) || Intrinsics.areEqual(screenState, Refreshing.INSTANCE)) {
                    removeObjectActivity.resetUi();
                    removeObjectActivity.updateTabs();
                } else if (Intrinsics.areEqual(screenState, Cleared.INSTANCE)) {
                    removeObjectActivity.resetUi();
                    RemoveObjectBinding removeObjectBinding5 = removeObjectActivity.binding;
                    if (removeObjectBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Strokes are cleared before updateTabs so the tabs are rebuilt from the
                    // cleared pad.
                    removeObjectBinding5.padView.clearStrokes();
                    removeObjectActivity.updateTabs();
                    RemoveObjectBinding removeObjectBinding6 = removeObjectActivity.binding;
                    if (removeObjectBinding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    VideoThumbnailBinding padBinding = removeObjectBinding6.padView.binding;
                    if (padBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Drop the current mask selection and redraw
                    SnapDrawingView drawingView = (SnapDrawingView) padBinding.videoView;
                    // The selection is cleared and activeMask is nulled before refreshMask, so the
                    // redraw starts with no mask selected.
                    drawingView.maskSelectedIds.clear();
                    drawingView.activeMask = null;
                    drawingView.refreshMask();
                    drawingView.invalidate();
                } else if (Intrinsics.areEqual(screenState, Reset.INSTANCE)) {
                    removeObjectActivity.resetUi();
                    RemoveObjectBinding removeObjectBinding7 = removeObjectActivity.binding;
                    if (removeObjectBinding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    removeObjectBinding7.padView.clearStrokes();
                    RemoveObjectBinding removeObjectBinding8 = removeObjectActivity.binding;
                    if (removeObjectBinding8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    EffectItemBinding selectedEffect = removeObjectBinding8.effectsPanel.selectedEffect;
                    // performClick is used only when the effect is not already selected, so a
                    // click that was already applied is not repeated.
                    if (!((ImageView) selectedEffect.imageView).isSelected()) {
                        ((ImageView) selectedEffect.imageView).performClick();
                    }
                    removeObjectActivity.updateTabs();
                    CommonUtils.resetState(removeObjectActivity);
                } else {
                    if (Intrinsics.areEqual(screenState, Saved.INSTANCE)) {
                        // A restored activity skips the remove count so the same edit is not
                        // counted twice; the saved-image count below is still incremented on every
                        // Saved state.
                        if (!removeObjectActivity.isRestored) {
                            PreferenceStore.setRemoveCount(PreferenceStore.getRemoveCount() + 1);
                        }
                        // The stored count is read, increased by one and written back, so a stored
                        // 4 becomes 5.
                        int savedCount = PreferenceStore.getInt(PreferenceStore.getPreferences(), "SAVED_REMOVE_IMAGE_COUNT") + 1;
                        PreferenceStore.putInt(PreferenceStore.getPreferences(), savedCount, "SAVED_REMOVE_IMAGE_COUNT");
                        removeObjectActivity.resetUi();
                        removeObjectActivity.openResult(removeObjectActivity.getViewModel().cachedState, removeObjectActivity.getSessionId(), removeObjectActivity.getViewModel().getImageId());
                    } else if (Intrinsics.areEqual(screenState, Failed.INSTANCE)) {
                        Bundle bundle = BundleHelper.bundleOf("session_id", removeObjectActivity.getSessionId());
                        Analytics.instance().client.logEvent("POPUP_SOMEWTHING_WRONG_LAUNCH", bundle);
                        removeObjectActivity.showErrorDialog();
                    } else if (Intrinsics.areEqual(screenState, Dismissed.INSTANCE)) {
                        removeObjectActivity.hideLoading();
                        RemoveObjectBinding removeObjectBinding9 = removeObjectActivity.binding;
                        if (removeObjectBinding9 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        removeObjectBinding9.autoAiTool.setLoadingVisibility(false);
                    } else if (screenState instanceof Messages) {
                        Messages messages = (Messages) screenState;
                        if (messages.enabled) {
                            Iterable iterable = (Iterable) messages.messageIds;
                            // Capacity comes from the size of messageIds when it is known and 10
                            // when it is not.
                            ArrayList arrayList = new ArrayList(CollectionUtils.sizeOrDefault(iterable, 10));
                            Iterator it = iterable.iterator();
                            while (it.hasNext()) {
                                String string = removeObjectActivity.getString(((Number) it.next()).intValue());
                                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                                arrayList.add(string);
                            }
                            // Messages are shown only when the lifecycle is at least STARTED;
                            // below that they are dropped, not queued.
                            if (removeObjectActivity.getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
                                removeObjectActivity.showMessages(arrayList);
                            }
                        } else {
                            removeObjectActivity.showEmptyState();
                        }
                    } else {
                        // Initial and any unknown state fall through with no UI change.
                        Intrinsics.areEqual(screenState, Initial.INSTANCE);
                    }
                }
                // Mark the state as handled
                StateFlowImpl editorStateFlow = removeObjectActivity.getViewModel().editorStateFlow;
                Object value;
                // The compare-and-set loop writes Initial whatever the current value is, so each
                // state is handled once and a redelivered value becomes Initial. If a new state
                // arrives between the read and the write, the loop retries and still overwrites it
                // with Initial.
                do {
                    value = editorStateFlow.getValue();
                } while (!editorStateFlow.compareAndSet(value, Initial.INSTANCE));
                return obj2;
            case 1:
                Bitmap bitmap = (Bitmap) obj;
                // A null bitmap is ignored and the pad keeps the image it already shows.
                if (bitmap != null) {
                    RemoveObjectBinding removeObjectBinding10 = removeObjectActivity.binding;
                    if (removeObjectBinding10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    removeObjectBinding10.padView.setImageBitmap(bitmap);
                }
                return obj2;
            default:
                Set set = (Set) obj;
                RemoveObjectBinding removeObjectBinding11 = removeObjectActivity.binding;
                if (removeObjectBinding11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                IxveLioPadView ixveLioPadView = removeObjectBinding11.padView;
                ixveLioPadView.getClass();
                Intrinsics.checkNotNullParameter(set, "ids");
                VideoThumbnailBinding videoThumbnailBinding = ixveLioPadView.binding;
                if (videoThumbnailBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                SnapDrawingView snapDrawingView = (SnapDrawingView) videoThumbnailBinding.videoView;
                snapDrawingView.getClass();
                Set set2 = snapDrawingView.disabledMaskIds;
                // The drawing view and the adapter each keep their own copy of the removed ids;
                // both are replaced with the incoming set and both selections are cleared, so the
                // two views stay in step.
                set2.clear();
                set2.addAll(set);
                snapDrawingView.maskSelectedIds.clear();
                snapDrawingView.invalidate();
                RemoveObjectBinding removeObjectBinding12 = removeObjectActivity.binding;
                if (removeObjectBinding12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                AutoAiToolView autoAiToolView = removeObjectBinding12.autoAiTool;
                autoAiToolView.getClass();
                ObjectAdapter objectAdapter = autoAiToolView.adapter;
                objectAdapter.getClass();
                Set set3 = objectAdapter.removedIds;
                set3.clear();
                set3.addAll(set);
                // The removed state is applied before the selection is cleared, so nothing that
                // has just been removed stays selected.
                objectAdapter.applyRemovedState();
                objectAdapter.selectedIds.clear();
                objectAdapter.applySelectedState();
                objectAdapter.notifyDataSetChanged();
                autoAiToolView.updateSelectAllState();
                return obj2;
        }
    }
}
