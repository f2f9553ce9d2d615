package dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.premium.PremiumPlanActivity

/**
 * The download choice for a user who is not premium: download the result as it is ([onConfirm]) or open the premium
 * plans. The service (BUNDLE_SERVICE) names where the premium screen was opened from.
 */
class DownloadEnhanceImageFragment : DialogFragment() {
    var onConfirm: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val service = requireArguments().getString("BUNDLE_SERVICE").orEmpty()
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.download_choice_title)
            .setPositiveButton(R.string.download_choice_download) { _, _ -> onConfirm?.invoke() }
            .setNegativeButton(R.string.download_choice_premium) { _, _ ->
                startActivity(PremiumPlanActivity.newIntent(requireContext(), "download_$service", false))
            }
            .create()
    }

    companion object {
        fun newInstance(service: String) = DownloadEnhanceImageFragment().apply {
            arguments = bundleOf("BUNDLE_SERVICE" to service)
        }
    }
}
