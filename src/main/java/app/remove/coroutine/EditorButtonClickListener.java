package app.remove.coroutine;

import android.os.Bundle;
import android.view.View;

import analytics.Analytics;

import app.binding.RemoveObjectBinding;
import app.binding.VideoThumbnailBinding;

import app.overlay.LazyViewStub;

import bundles.Bundles;

import kotlinx.coroutines.Job;

import extensions.ContextExtensions;

import kotlin.jvm.functions.Function0;

import java.util.Stack;

import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.SnapDrawingView;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

import util.BooleanUtils;

/**
 * One listener class for several editor buttons, chosen by action: 0 back, 1 undo, 2 redo, 3 start
 * removal, any other hides the overlay stub.
 */
public final class EditorButtonClickListener implements View.OnClickListener {
    public final RemoveObjectActivity activity;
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
                Bundle bundle = Bundles.bundleOf("session_id", removeObjectActivity.getSessionId());
                Analytics.getInstance().analytics.zzy("REMOVE_OBJECT_CLICK_BACK", bundle);
                removeObjectActivity.onBackPressed();
                return;
            }
            case 1: {
                int requestCode = RemoveObjectActivity.requestCode;
                RemoveObjectBinding binding = removeObjectActivity.binding;
                VideoThumbnailBinding videoThumbnail = binding.editorContent.videoThumbnail;
                // Undo the last brush stroke first, otherwise undo the last removal
                if (!((SnapDrawingView) videoThumbnail.videoView).undoStack.isEmpty()) {
                    RemoveObjectBinding currentBinding = removeObjectActivity.binding;
                    VideoThumbnailBinding currentThumbnail = currentBinding.editorContent.videoThumbnail;
                    SnapDrawingView drawingView = (SnapDrawingView) currentThumbnail.videoView;
                    Stack stack = drawingView.undoStack;
                    if (!stack.isEmpty()) {
                        // Moving the stroke onto redoStack instead of discarding it is what lets
                        // redo restore it.
                        drawingView.redoStack.add(stack.pop());
                        drawingView.invalidate();
                        Function0 onBrushChange = drawingView.onBrushChange;
                        if (onBrushChange != null) {
                            onBrushChange.invoke();
                        }
                    }
                } else if (removeObjectActivity.getViewModel().canUndo()) {
                    RemoveObjectViewModel viewModel = removeObjectActivity.getViewModel();
                    String sessionId = viewModel.getSessionId();
                    String imageId = viewModel.getImageId();
                    new Bundle();
                    Bundle bundle = new Bundle();
                    bundle.putString("session_id", sessionId);
                    bundle.putString("image_id", imageId);
                    Analytics.getInstance().analytics.zzy("REMOVE_OBJECT_CLICK_UNDO", bundle);
                    // A pending undo job is cancelled before a new one starts, so rapid taps leave
                    // one undo running.
                    if (!viewModel.history.undoStack.isEmpty()) {
                        Job undoJob = viewModel.undoJob;
                        if (undoJob != null) {
                            undoJob.cancel(null);
                        }
                        viewModel.undoJob = BooleanUtils.launch(ContextExtensions.viewModelScope(viewModel), null, 0, new UndoCoroutine(viewModel, null), 3);
                    }
                }
                return;
            }
            case 2: {
                int requestCode = RemoveObjectActivity.requestCode;
                // Redo a removal first, otherwise redo the last brush stroke
                if (!removeObjectActivity.getViewModel().history.redoStack.isEmpty()) {
                    RemoveObjectViewModel viewModel = removeObjectActivity.getViewModel();
                    String sessionId = viewModel.getSessionId();
                    String imageId = viewModel.getImageId();
                    new Bundle();
                    Bundle bundle = new Bundle();
                    bundle.putString("session_id", sessionId);
                    bundle.putString("image_id", imageId);
                    Analytics.getInstance().analytics.zzy("REMOVE_OBJECT_CLICK_REDO", bundle);
                    if (!viewModel.history.redoStack.isEmpty()) {
                        // Redo launches without cancelling earlier ones, unlike undo.
                        BooleanUtils.launch(ContextExtensions.viewModelScope(viewModel), null, 0, new StackPopAction(viewModel, null), 3);
                    }
                } else {
                    RemoveObjectBinding binding = removeObjectActivity.binding;
                    VideoThumbnailBinding videoThumbnail = binding.editorContent.videoThumbnail;
                    if (!((SnapDrawingView) videoThumbnail.videoView).redoStack.isEmpty()) {
                        RemoveObjectBinding currentBinding = removeObjectActivity.binding;
                        VideoThumbnailBinding currentThumbnail = currentBinding.editorContent.videoThumbnail;
                        SnapDrawingView drawingView = (SnapDrawingView) currentThumbnail.videoView;
                        Stack stack = drawingView.redoStack;
                        if (!stack.isEmpty()) {
                            drawingView.undoStack.add(stack.pop());
                            drawingView.invalidate();
                            Function0 onBrushChange = drawingView.onBrushChange;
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
                removeObjectActivity.showLoadingIfStarted(string);
                RemoveObjectBinding binding = removeObjectActivity.binding;
                // Sets the callback before resetting UI state so the reset result reaches the
                // removal callback.
                RemoveObjectCallback removeObjectCallback = new RemoveObjectCallback(removeObjectActivity, 1);
                binding.editorContent.setCallback(removeObjectCallback);
                removeObjectActivity.getViewModel().resetUiState();
                return;
            }
            default: {
                LazyViewStub lazyViewStub = removeObjectActivity.overlayStub;
                if (lazyViewStub != null) {
                    lazyViewStub.setVisible(false);
                }
                return;
            }
        }
    }
}
