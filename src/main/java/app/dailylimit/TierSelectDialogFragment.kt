package app.dailylimit

import analytics.Analytics
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.binding.DialogTierSelectBinding
import com.facebook.appevents.FragmentScopes
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ixvelio.app.remove.R

/**
 * Bottom sheet offering two tiers; the chosen tier goes to the listener through
 * TierSelectClickListener.
 */
class TierSelectDialogFragment : BottomSheetDialogFragment() {

    /**
     * Stays null unless the host context implements TierSelectListener, so clicks may have no
     * receiver.
     */
    var callback: TierSelectListener? = null

    /**
     * Inflated once on first access and reused as the root view for every onCreateView call.
     */
    private val binding by lazy { DialogTierSelectBinding.inflate(layoutInflater) }
    /**
     * NONE skips synchronization, so this must only be read from the main thread.
     */
    val viewModel: PremiumViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelProducer(this, null, RemoveBackgroundViewState(2, this), null, null, 2)
    )

    /**
     * An empty string stands in when no service argument was passed.
     */
    fun getService(): String {
        return arguments?.getString("BUNDLE_SERVICE") ?: ""
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a listener host is kept; other hosts leave any callback set earlier in place.
        if (context is TierSelectListener) {
            callback = context
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses the ActionSheetStyle theme instead of the default bottom sheet style.
        return BottomSheetDialog(requireContext(), R.style.ActionSheetStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The standard button sends DEFAULT_TIER (0) and the pro button sends 1.
        binding.standardButton.setOnClickListener(
            TierSelectClickListener(this, DEFAULT_TIER)
        )

        binding.proButton.setOnClickListener(
            TierSelectClickListener(this, 1)
        )
        Analytics.get().apply {
            val params = Bundle().apply {
                // Session and image ids are logged as empty strings; only service_mode carries a
                // value.
                putString("session_id", "")
                putString("image_id", "")
                putAll(bundleOf("service_mode" to getService()))
            }
            logEvent(
                "POPUP_SELECT_TIER_LAUNCH", params
            )
        }
        // Collection is tied to this fragment's scope, so it stops when that scope ends.
        FragmentScopes.launch(this) { collectFlowCoroutine(this@TierSelectDialogFragment) }
    }

    companion object {
        const val DEFAULT_TIER = 0
    }
}
