/*
 * Shows a bottom sheet that offers a standard and a pro tier for a service named in its arguments.
 * show creates the fragment with the service stored under BUNDLE_SERVICE. onViewCreated wires both
 * buttons to TierSelectClickListener with their tier numbers, logs a launch event carrying the
 * service, and collects the view model's state while the view lives. callback is taken from the
 * host context when that context implements TierSelectListener; otherwise it stays null unless
 * assigned from outside.
 */
package app.dailylimit

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.binding.DialogTierSelectBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import ixvelio.app.remove.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class TierSelectDialogFragment : BottomSheetDialogFragment() {

    @JvmField var callback: TierSelectListener? = null

    /**
     * Created on first access, which onCreateView triggers; every later access returns the same
     * binding.
     */
    val binding by lazy { DialogTierSelectBinding.inflate(layoutInflater) }

    /** The plans' sale for the pro option. */
    val viewModel: PremiumPopupPresenter by viewModel()

    /**
     * Returns an empty string when there are no arguments or no BUNDLE_SERVICE key.
     */
    fun getService(): String {
        return arguments?.getString("BUNDLE_SERVICE") ?: ""
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is TierSelectListener) {
            callback = context
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses the ActionSheetStyle theme in place of the default bottom sheet dialog theme.
        return BottomSheetDialog(requireContext(), R.style.ActionSheetStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The click listener gets tier 0 from the standard button and tier 1 from the pro button.
        binding.standardButton.setOnClickListener(
            TierSelectClickListener(this, DEFAULT_TIER)
        )

        binding.proButton.setOnClickListener(
            TierSelectClickListener(this, 1)
        )
        Firebase.analytics.apply {
            val params = Bundle().apply {
                // The session and image ids are always logged empty; only service_mode carries a
                // value, taken from getService.
                putString("session_id", "")
                putString("image_id", "")
                putAll(bundleOf("service_mode" to getService()))
            }
            logEvent(
                "POPUP_SELECT_TIER_LAUNCH", params
            )
        }
        // Collection is tied to this fragment's view, so it stops when the view goes.
        viewLifecycleOwner.lifecycleScope.launch { collectFlowCoroutine(this@TierSelectDialogFragment) }
    }

    companion object {
        const val DEFAULT_TIER = 0

        /** Shows the tier choice for the service (BUNDLE_SERVICE). */
        fun show(fragmentManager: FragmentManager, service: String) =
            TierSelectDialogFragment().apply { arguments = bundleOf("BUNDLE_SERVICE" to service) }
                .show(fragmentManager, "TierSelectDialogFragment")
    }
}
