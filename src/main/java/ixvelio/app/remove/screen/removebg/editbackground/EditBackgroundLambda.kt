/*
 * Provides a no-argument action for the edit-background fragment whose behaviour depends on kind.
 * Kind 0 returns a MagicCutLauncher built from the fragment's context. Any other value handles a
 * save click: it logs an analytics event, then either loads, shows the daily-limit sheet, or opens
 * a tier-selection dialog.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import android.os.Bundle
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import app.dailylimit.DailyLimitBottomSheet
import app.dailylimit.TierSelectDialogFragment
import ixvelio.app.remove.util.MagicCutLauncher

internal class EditBackgroundLambda(
    private val fragment: EditBackgroundFragment,
    private val kind: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> MagicCutLauncher(fragment.requireContext())
            else -> {
                val bundle = Bundle()
                Firebase.analytics.logEvent("REMOVEBG_EDITBG_CLICK_SAVE", bundle)
                // This is checked first, so when y_2.K() returns true the view model's load() runs
                // directly and the limit check and dialog are skipped.
                if (com.facebook.internal.y_2.K()) {
                    fragment.viewModel.load()
                } else if (fragment.viewModel.isLimitReached("remove_background")) {
                    DailyLimitBottomSheet.show(fragment.childFragmentManager, "remove_background")
                } else {
                    val childFragmentManager = fragment.childFragmentManager
                    // Saving in this branch is left to the dialog's callback.
                    val onDownload = PopupActionHandler(fragment, 0)
                    val downloadFragment = TierSelectDialogFragment()
                    downloadFragment.arguments =
                        androidx.core.os.bundleOf(Pair("BUNDLE_SERVICE", "remove_background"))
                    downloadFragment.callback = onDownload
                    downloadFragment.show(childFragmentManager, "DownloadEnhanceImageFragment")
                }
                // The save branch returns Unit, so callers get a meaningful value only from kind
                // 0.
                Unit
            }
        }
    }
}
