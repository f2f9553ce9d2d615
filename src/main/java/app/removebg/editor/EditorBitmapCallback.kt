/*
 * Routes an editor result to the fragment's view model according to callbackIndex. For indexes 0
 * to 5 the argument is a nullable Bitmap, and a null bitmap does nothing. Index 1 launches
 * applyResult, index 4 launches replaceBackground, and the other indexes pass the bitmap to
 * applyMaskBitmap. For any other index the argument is a Boolean. True asks the editor view for
 * checkUndoRedo with a new index-5 callback, while false shows a warning snack bar.
 */
package app.removebg.editor

import app.analytics.AnalyticsEvent
import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.removebg.customview.RemoveBackgroundEditorView
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment
import app.overlay.MessageConfig
import app.overlay.SnackBar
import app.overlay.ToastType

class EditorBitmapCallback(private val fragment: RemoveBackgroundMainEditorFragment, private val callbackIndex: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        // Only the index decides how p1 is cast, so callers must pass a Bitmap? for 0 to 5 and a
        // Boolean for any other index.
        if (callbackIndex in 0..5) {
            invoke(p1 as Bitmap?)
            return
        }
        val watchedAd = p1 as Boolean
        val frag = fragment
        if (watchedAd) {
            val binding = frag.binding!!
            (binding.editorView as RemoveBackgroundEditorView).checkUndoRedo(EditorBitmapCallback(frag, 5))
            return
        }

        val snackBar = SnackBar(MessageConfig().apply {
            style = ToastType.WARNING
            message = frag.getString(R.string.toast_not_watch_ads)
            iconRes = R.drawable.ic_warning
            primaryAction = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_LAUNCH")
            closeAction = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS")
            secondaryAction = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE")
        })
        SnackBar.show(snackBar, frag.requireActivity())
    }

    fun invoke(bitmap: Bitmap?) {
        val frag = fragment
        when (callbackIndex) {
            0, 2, 3 -> {
                if (bitmap != null) {
                    val viewModel = frag.viewModel
                    viewModel.applyMaskBitmap(bitmap)
                }
            }
            1 -> {
                if (bitmap != null) {
                    val viewModel = frag.viewModel

                    // applyResult suspends, so it is launched in the view model's own scope.
                    viewModel.viewModelScope.launch {
                        viewModel.applyResult(bitmap)
                    }
                }
            }
            4 -> {
                if (bitmap != null) {
                    val viewModel = frag.viewModel

                    viewModel.viewModelScope.launch {
                        viewModel.replaceBackground(bitmap)
                    }
                }
            }
            else -> {
                if (bitmap != null) {
                    val viewModel = frag.viewModel
                    viewModel.applyMaskBitmap(bitmap)
                }
            }
        }
    }
}
