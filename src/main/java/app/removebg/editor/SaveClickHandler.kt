/*
 * Handles the editor's bottom-bar and close actions, with visitMode choosing between them. In the
 * save mode the handler logs an analytics event, then takes one of three paths: the editor's
 * bitmap check via EditorBitmapCallback, the daily-limit sheet, or the tier-selection dialog wired
 * to a PopupActionHandler.
 */
package app.removebg.editor

import android.os.Bundle
import androidx.core.os.bundleOf
import com.facebook.internal.y_2
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import app.dailylimit.DailyLimitBottomSheet
import app.dailylimit.TierSelectDialogFragment
import ixvelio.app.remove.screen.removebg.editbackground.PopupActionHandler
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment

/**
 * Mode 0 closes the host activity. Any other mode handles the save click:
 * a premium user saves at once. Otherwise the daily-limit sheet or the
 * download dialog is shown.
 */
class SaveClickHandler(
    val fragment: RemoveBackgroundMainEditorFragment,
    val visitMode: Int,
) : () -> Unit {

    override fun invoke() {
        when (visitMode) {
            0 -> {
                fragment.activity?.finish()
            }

            else -> {
                val bundle = Bundle()
                // The event is logged before any branch, with an empty bundle. Every save-mode
                // click is counted, whether or not a save follows.
                Firebase.analytics.logEvent("REMOVEBG_RESULT_CLICK_SAVE", bundle)

                // When y_2.K() is true, the limit check below is skipped. The editor's undo/redo
                // check runs and reports to an EditorBitmapCallback in mode 3.
                if (y_2.K()) {
                    fragment.binding!!.editorView.checkUndoRedo(
                        EditorBitmapCallback(fragment, 3)
                    )
                } else {
                    // This uses the same "remove_background" key as the binder's save-button
                    // state, so a LIMIT button and this sheet agree.
                    if (fragment.viewModel.isLimitReached("remove_background")) {
                        DailyLimitBottomSheet.show(fragment.childFragmentManager, "remove_background")
                    } else {
                        val dialogFragmentManager = fragment.childFragmentManager
                        val callback = PopupActionHandler(fragment, 1)
                        // Arguments and callback are set before show, so the dialog has the
                        // service name and the mode-1 handler from its start. It is added to the
                        // child manager under the given tag.
                        val dialog = TierSelectDialogFragment()
                        dialog.arguments = bundleOf("BUNDLE_SERVICE" to "remove_background")
                        dialog.callback = callback
                        dialog.show(dialogFragmentManager, "DownloadEnhanceImageFragment")
                    }
                }
            }
        }
    }
}
