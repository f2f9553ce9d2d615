/*
 * Offers a user who is not premium a choice of download. Close only dismisses, high quality
 * dismisses and runs onConfirm, and best quality dismisses and opens the premium plans. The
 * service argument, which newInstance sets, goes into the plans screen's source string;
 * requireArguments throws if the fragment was built without arguments.
 */
package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.binding.DownloadImageSelectionBinding
import app.dailylimit.DialogLazyProvider
import app.dailylimit.PremiumPopupPresenter
import app.dailylimit.collectDownloadFlowCoroutine
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The download choice for a user who is not premium: high quality downloads the result as it is ([onConfirm]), best
 * quality opens the premium plans (with the plans' sale on it, the view model's state). The service (BUNDLE_SERVICE) names where the premium
 * screen was opened from. Its views are the first commit's DialogLazyProvider's (kind 0).
 */
class DownloadEnhanceImageFragment : DialogFragment() {
    var onConfirm: (() -> Unit)? = null

    /**
     * Made on first use, in onCreateView, and then kept for the fragment's whole life rather than
     * per view.
     */
    val binding by lazy { DialogLazyProvider(this, 0).invoke() as DownloadImageSelectionBinding }

    /** The plans' sale for the best quality option. */
    val viewModel: PremiumPopupPresenter by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val service = requireArguments().getString("BUNDLE_SERVICE").orEmpty()
        binding.ibClose.setOnClickListener { dismiss() }
        binding.vHighQuality.setOnClickListener {
            dismiss()
            onConfirm?.invoke()
        }
        binding.vBestQuality.setOnClickListener {
            dismiss()
            // The source is "download_" plus the service, so newInstance("enhance") opens the
            // plans with "download_enhance".
            startActivity(PremiumPlanActivity.newIntent(requireContext(), "download_$service", false))
        }
        // The view lifecycle's scope cancels this collection when the dialog's view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { collectDownloadFlowCoroutine(this@DownloadEnhanceImageFragment) }
    }

    companion object {
        fun newInstance(service: String) = DownloadEnhanceImageFragment().apply {
            arguments = bundleOf("BUNDLE_SERVICE" to service)
        }
    }
}
