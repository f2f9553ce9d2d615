/*
 * Handles taps on the remove-object editor's buttons. The action index given at construction picks
 * the behaviour: 0 logs and goes back, 1 undoes, 2 redoes, 3 commits the drawn strokes, and any
 * other value hides the overlay stub. Undo and redo work across two pairs of stacks. One pair
 * belongs to the drawing view and holds its brush strokes. The other belongs to the view model's
 * history manager, which is changed only through coroutines launched in the view model scope.
 * Analytics events carry the session id, and undo and redo events also carry the image id.
 */
package app.remove.coroutine;

import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

import app.binding.RemoveObjectBinding;
import app.binding.VideoThumbnailBinding;

import app.overlay.LazyViewStub;

import androidx.core.os.BundleKt;
import kotlin.Pair;

import kotlinx.coroutines.Job;

import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.functions.Function0;

import java.util.Stack;

import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.SnapDrawingView;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

import util.BooleanUtils;

public final class EditorButtonClickListener implements View.OnClickListener {
    public final RemoveObjectActivity activity;
    /**
     * Selects the switch branch in onClick, so one class serves several buttons, each built with
     * its own value.
     */
    public final int action;

    public EditorButtonClickListener(RemoveObjectActivity removeObjectActivity, int action) {
        this.action = action;
        this.activity = removeObjectActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        RemoveObjectActivity removeObjectActivity = this.activity;
        switch (action) {
            case 0: {
                int requestCode = RemoveObjectActivity.requestCode;
                // The back event carries only the session id and is logged before onBackPressed
                // runs.
                Bundle bundle = BundleKt.bundleOf(new Pair("session_id", removeObjectActivity.getSessionId()));
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("REMOVE_OBJECT_CLICK_BACK", bundle);
                removeObjectActivity.onBackPressed();
                return;
            }
            case 1: {
                int requestCode = RemoveObjectActivity.requestCode;
                RemoveObjectBinding binding = removeObjectActivity.binding;
                VideoThumbnailBinding videoThumbnail = binding.padView.binding;
                // Undo the last brush stroke first, otherwise undo the last removal
                if (!((SnapDrawingView) videoThumbnail.videoView).getUndoStack().isEmpty()) {
                    // Worked example: with two strokes on the drawing view's undo stack and one
                    // removal in history, the first two undo taps each take this branch and drop
                    // one stroke, and only the third tap reaches the history branch.
                    RemoveObjectBinding currentBinding = removeObjectActivity.binding;
                    VideoThumbnailBinding currentThumbnail = currentBinding.padView.binding;
                    SnapDrawingView drawingView = (SnapDrawingView) currentThumbnail.videoView;
                    // The stack is read again and checked before popping, so pop never runs on an
                    // empty stack.
                    Stack stack = drawingView.getUndoStack();
                    if (!stack.isEmpty()) {
                        ((Stack) drawingView.getRedoStack()).add(stack.pop());
                        drawingView.invalidate();
                        Function0 onBrushChange = drawingView.getOnBrushChange();
                        if (onBrushChange != null) {
                            onBrushChange.invoke();
                        }
                    }
                } else if (removeObjectActivity.getViewModel().hasHistory()) {
                    // hasHistory only gates the analytics event. The launch below also needs the
                    // history manager's undo stack to be non-empty.
                    RemoveObjectViewModel viewModel = removeObjectActivity.getViewModel();
                    String sessionId = viewModel.getSessionId();
                    String imageId = viewModel.getImageId();
                    new Bundle();
                    Bundle bundle = new Bundle();
                    bundle.putString("session_id", sessionId);
                    bundle.putString("image_id", imageId);
                    AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("REMOVE_OBJECT_CLICK_UNDO", bundle);
                    if (!viewModel.getHistoryManager().getUndoStack().isEmpty()) {
                        // Any earlier undo job still stored as the pending request is cancelled
                        // before the new one starts. The new job is stored in its place, so a
                        // later tap can cancel it in turn.
                        Job undoJob = viewModel.getPendingRequest();
                        if (undoJob != null) {
                            undoJob.cancel(null);
                        }
                        viewModel.setPendingRequest(BooleanUtils.launch(ViewModelKt.getViewModelScope(viewModel), null, 0, (scope, c) -> RemoveHistoryCoroutineKt.removeHistoryCoroutine(viewModel, c), 3));
                    }
                }
                return;
            }
            case 2: {
                int requestCode = RemoveObjectActivity.requestCode;
                // Redo a removal first, otherwise redo the last brush stroke
                if (!removeObjectActivity.getViewModel().getHistoryManager().getRedoStack().isEmpty()) {
                    RemoveObjectViewModel viewModel = removeObjectActivity.getViewModel();
                    String sessionId = viewModel.getSessionId();
                    String imageId = viewModel.getImageId();
                    new Bundle();
                    Bundle bundle = new Bundle();
                    bundle.putString("session_id", sessionId);
                    bundle.putString("image_id", imageId);
                    AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("REMOVE_OBJECT_CLICK_REDO", bundle);
                    if (!viewModel.getHistoryManager().getRedoStack().isEmpty()) {
                        // StackPopAction does the redo work inside the view model scope, using the
                        // coroutine's continuation.
                        BooleanUtils.launch(ViewModelKt.getViewModelScope(viewModel), null, 0, (scope, c) -> new StackPopAction(viewModel).invoke(c), 3);
                    }
                } else {
                    // Reached only when the history redo stack is empty. For example, one undone
                    // removal and one undone stroke take two redo taps, the removal first.
                    RemoveObjectBinding binding = removeObjectActivity.binding;
                    VideoThumbnailBinding videoThumbnail = binding.padView.binding;
                    if (!((SnapDrawingView) videoThumbnail.videoView).getRedoStack().isEmpty()) {
                        RemoveObjectBinding currentBinding = removeObjectActivity.binding;
                        VideoThumbnailBinding currentThumbnail = currentBinding.padView.binding;
                        SnapDrawingView drawingView = (SnapDrawingView) currentThumbnail.videoView;
                        Stack stack = drawingView.getRedoStack();
                        if (!stack.isEmpty()) {
                            ((Stack) drawingView.getUndoStack()).add(stack.pop());
                            drawingView.invalidate();
                            Function0 onBrushChange = drawingView.getOnBrushChange();
                            if (onBrushChange != null) {
                                onBrushChange.invoke();
                            }
                        }
                    }
                }
                return;
            }
            case 3: {
                int requestCode = RemoveObjectActivity.requestCode;
                String string = removeObjectActivity.getString(R.string.popup_loading_remove_objects);
                // The loading text is shown before the strokes are committed. RemoveObjectCallback
                // variant 1 is handed to commitStrokes as its callback.
                removeObjectActivity.showLoadingIfStarted(string);
                RemoveObjectBinding binding = removeObjectActivity.binding;
                RemoveObjectCallback removeObjectCallback = new RemoveObjectCallback(removeObjectActivity, 1);
                binding.padView.commitStrokes(removeObjectCallback);
                // resetUiState runs as soon as commitStrokes returns, not from inside the
                // callback.
                removeObjectActivity.getViewModel().resetUiState();
                return;
            }
            default: {
                // overlayStub may be null, so it is hidden only when it exists.
                LazyViewStub lazyViewStub = removeObjectActivity.overlayStub;
                if (lazyViewStub != null) {
                    lazyViewStub.setVisible(false);
                }
                return;
            }
        }
    }
}
