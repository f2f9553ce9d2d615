package ixvelio.app.remove.screen.removebg.editbackground

import android.os.Bundle
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import app.dailylimit.DailyLimitBottomSheet
import dialog.DownloadEnhanceImageFragment
import ixvelio.app.remove.util.MagicCutLauncher

internal class EditBackgroundLambda(
    private val fragment: EditBackgroundFragment,
    private val kind: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (kind) {
            // Kind 0 only builds and returns the launcher; every other kind runs the save flow and
            // returns Unit.
            0 -> MagicCutLauncher(fragment.requireContext())
            else -> {
                val bundle = Bundle()
                Firebase.analytics.logEvent("REMOVEBG_EDITBG_CLICK_SAVE", bundle)
                // When this check passes, the image is saved straight away with no daily-limit
                // check and no download dialog.
                if (com.facebook.internal.y_2.K()) {
                    fragment.viewModel.saveImage()
                } else if (fragment.viewModel.isLimitReached("remove_background")) {
                    DailyLimitBottomSheet.show(fragment.childFragmentManager, "remove_background")
                } else {
                    val childFragmentManager = fragment.childFragmentManager
                    // Saving in this branch is left to the dialog's onDownload callback.
                    val onDownload = EditBackgroundCallback(fragment, 0)
                    val downloadFragment = DownloadEnhanceImageFragment()
                    downloadFragment.arguments =
                        com.bumptech.glide.c_2.s(Pair("BUNDLE_SERVICE", "remove_background"))
                    downloadFragment.onDownload = onDownload
                    downloadFragment.show(childFragmentManager, "DownloadEnhanceImageFragment")
                }
                Unit
            }
        }
    }
}
