/*
 * Collects flows for the object-removal activity, with $r8$classId picking one of three
 * behaviours. Value 0 reacts to editor UiState values, 1 shows emitted bitmaps in the pad view,
 * and any other value applies a collection of disabled mask ids to both the drawing view and the
 * Auto AI object list. In case 0, each recognized state resets or refreshes part of the activity's
 * views. Afterwards the view model's editor state flow is set back to NoneState, marking the state
 * as handled. No branch suspends: emit does its work during the call and returns Unit.
 */
package app.remove.coroutine;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;
import app.binding.RemoveObjectBinding;
import app.binding.VideoThumbnailBinding;
import androidx.core.os.BundleKt;
import kotlin.collections.CollectionsKt;
import com.facebook.internal.y_2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import timber.log.Timber;
import app.remove.objectlist.ObjectAdapter;
import ui.state2.DeleteObjectSuccess;
import ui.state2.DetectedObject;
import ui.state2.InternetError;
import ui.state2.ApiError;
import ui.state2.NoObjectDetected;
import ui.state2.NoneState;
import ui.state2.Loading;
import ui.state2.UndoDone;
import ui.state2.ApplyMagicFillCompleted;
import ui.state2.ResetDone;
import ui.state2.RedoDone;
import ui.state2.SaveDone;
import ui.state2.UiState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Collection;

import ixvelio.app.remove.customview.AutoAiToolView;
import ixvelio.app.remove.customview.SnapDrawingView;
import ixvelio.app.remove.customview.IxveLioPadView;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

public final class ScreenStateCollector implements FlowCollector {
    /**
     * Fixed at construction: 0, 1 or any other value selects the branch of emit.
     */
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
        switch (this.$r8$classId) {
            case 0:
                // Most states are singletons matched by equality with their INSTANCE; only Loading
                // carries data and is matched with instanceof.
                UiState screenState = (UiState) obj;
                removeObjectActivity.getClass();
                String message = "handleScreenState " + screenState;
                Timber.Forest logChannel = Timber.Forest;
                // The tag is set right before the debug call, so the handleScreenState line is
                // logged under RemoveObjectActivity.
                logChannel.tag("RemoveObjectActivity");
                logChannel.d(message);
                // No objects: reset the UI, mark the current Auto AI tab as empty and hide its
                // loading indicator. Unlike DetectedObject, the tabs are not refreshed.
                if (Intrinsics.areEqual(screenState, NoObjectDetected.INSTANCE)) {
                    removeObjectActivity.resetUi();
                    RemoveObjectBinding removeObjectBinding = removeObjectActivity.binding;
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
                } else if (Intrinsics.areEqual(screenState, DetectedObject.INSTANCE)) {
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
                } else if (Intrinsics.areEqual(screenState, UndoDone.INSTANCE) || Intrinsics.areEqual(screenState, RedoDone.INSTANCE) || Intrinsics.areEqual(screenState, ApplyMagicFillCompleted.INSTANCE)) {
                    removeObjectActivity.resetUi();
                    removeObjectActivity.updateTabs();
                } else if (Intrinsics.areEqual(screenState, DeleteObjectSuccess.INSTANCE)) {
                    removeObjectActivity.resetUi();
                    RemoveObjectBinding removeObjectBinding5 = removeObjectActivity.binding;
                    if (removeObjectBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    removeObjectBinding5.padView.clearStrokes();
                    removeObjectActivity.updateTabs();
                    RemoveObjectBinding removeObjectBinding6 = removeObjectActivity.binding;
                    if (removeObjectBinding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The pad view's own binding is a separate lateinit property and is checked
                    // the same way.
                    VideoThumbnailBinding padBinding = removeObjectBinding6.padView.binding;
                    if (padBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Drop the current mask selection and redraw
                    SnapDrawingView drawingView = (SnapDrawingView) padBinding.videoView;
                    // The selection is cleared before the redraw, so it starts with no mask selected.
                    drawingView.getMaskSelectedIds().clear();
                    drawingView.invalidate();
                } else if (Intrinsics.areEqual(screenState, ResetDone.INSTANCE)) {
                    removeObjectActivity.resetUi();
                    RemoveObjectBinding removeObjectBinding7 = removeObjectActivity.binding;
                    if (removeObjectBinding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    removeObjectBinding7.padView.clearStrokes();
                    removeObjectActivity.updateTabs();
                } else {
                    if (Intrinsics.areEqual(screenState, SaveDone.INSTANCE)) {
                        // The call inside runs only when the activity was not restored; the two
                        // SAVED_REMOVE_IMAGE_COUNT lines after it run either way.
                        if (!removeObjectActivity.isRestored) {
                            y_2.Z(y_2.A() + 1);
                        }
                        int savedCount = y_2.w(y_2.t(), "SAVED_REMOVE_IMAGE_COUNT") + 1;
                        y_2.T(y_2.t(), savedCount, "SAVED_REMOVE_IMAGE_COUNT");
                        removeObjectActivity.resetUi();
                        // The result screen receives the view model's cached state, the session id
                        // and the image id, after resetUi.
                        removeObjectActivity.openResult(removeObjectActivity.getViewModel().getCachedState(), removeObjectActivity.getSessionId(), removeObjectActivity.getViewModel().getImageId());
                    } else if (Intrinsics.areEqual(screenState, ApiError.INSTANCE)) {
                        // Logs the POPUP_SOMEWTHING_WRONG_LAUNCH analytics event with the session
                        // id, then shows the error dialog.
                        Bundle bundle = BundleKt.bundleOf(new kotlin.Pair("session_id", removeObjectActivity.getSessionId()));
                        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("POPUP_SOMEWTHING_WRONG_LAUNCH", bundle);
                        removeObjectActivity.showErrorDialog();
                    } else if (Intrinsics.areEqual(screenState, InternetError.INSTANCE)) {
                        // A connectivity failure hides the loading views and the Auto AI loading
                        // indicator but does not reset the UI.
                        removeObjectActivity.hideLoading();
                        RemoveObjectBinding removeObjectBinding9 = removeObjectActivity.binding;
                        if (removeObjectBinding9 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        removeObjectBinding9.autoAiTool.setLoadingVisibility(false);
                    } else if (screenState instanceof Loading) {
                        Loading messages = (Loading) screenState;
                        // While loading, each LoadingMessage's string resource is turned into text
                        // in list order. When loading has ended, the empty state is shown.
                        if (messages.isLoading) {
                            Iterable iterable = (Iterable) messages.messages;
                            // The list starts at the source size, or 10 when the iterable is not a
                            // Collection.
                            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                            Iterator it = iterable.iterator();
                            while (it.hasNext()) {
                                String string = removeObjectActivity.getString(((LoadingMessage) it.next()).getTextRes());
                                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                                arrayList.add(string);
                            }
                            // Messages are shown only when the lifecycle is STARTED or RESUMED;
                            // below that the strings are built and then dropped.
                            if (removeObjectActivity.getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
                                removeObjectActivity.showMessages(arrayList);
                            }
                        } else {
                            removeObjectActivity.showEmptyState();
                        }
                    } else {
                        // NoneState and any unmatched state change nothing, and this comparison's
                        // result is unused.
                        Intrinsics.areEqual(screenState, NoneState.INSTANCE);
                    }
                }
                // Mark the state as handled
                MutableStateFlow editorStateFlow = removeObjectActivity.getViewModel().getEditorStateFlow();
                // This runs after every UiState branch, so the same value is not handled again on
                // a later collection.
                Object value;
                // Retry until compareAndSet swaps in NoneState over whatever value is current at
                // that moment.
                do {
                    value = editorStateFlow.getValue();
                } while (!editorStateFlow.compareAndSet(value, NoneState.INSTANCE));
                return obj2;
            case 1:
                // A null bitmap is ignored, so the pad view keeps its current image.
                Bitmap bitmap = (Bitmap) obj;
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
                // Any other $r8$classId: the emitted ids become the disabled masks. The drawing
                // view and the object adapter both replace their sets with these ids and drop
                // their selections, so the canvas and the list stay in step.
                Collection set = (Collection) obj;
                RemoveObjectBinding removeObjectBinding11 = removeObjectActivity.binding;
                if (removeObjectBinding11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                IxveLioPadView ixveLioPadView = removeObjectBinding11.padView;
                ixveLioPadView.getClass();
                // ids must be non-null; this is checked before the pad view's binding is read.
                Intrinsics.checkNotNullParameter(set, "ids");
                VideoThumbnailBinding videoThumbnailBinding = ixveLioPadView.binding;
                if (videoThumbnailBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                SnapDrawingView snapDrawingView = (SnapDrawingView) videoThumbnailBinding.videoView;
                snapDrawingView.getClass();
                // clear then addAll replaces the contents in place, keeping the same collection
                // object that the view holds.
                Collection set2 = snapDrawingView.getDisabledMaskIds();
                set2.clear();
                set2.addAll(set);
                // The selection is emptied and the view redrawn, so no disabled mask stays
                // selected on the canvas.
                snapDrawingView.getMaskSelectedIds().clear();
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
                // The adapter's removedIds get the same ids, then removed state is synced, the
                // selection is cleared and synced, and the whole list rebinds before the
                // select-all state is recomputed.
                Collection set3 = objectAdapter.removedIds;
                set3.clear();
                set3.addAll(set);
                objectAdapter.syncRemovedState();
                objectAdapter.selectedIds.clear();
                objectAdapter.syncSelectedState();
                objectAdapter.notifyDataSetChanged();
                autoAiToolView.updateSelectAllState();
                return obj2;
        }
    }
}
