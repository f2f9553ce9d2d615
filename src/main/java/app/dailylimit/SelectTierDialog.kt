/*
 * Shows the quality choice as a bottom sheet in ActionSheetStyle and hands each tap to
 * TierSelectDialogClickListener with an index: 0 for close, 1 for high, 2 for PRO. The binding is
 * created in onCreateView and read in onViewCreated, so it relies on that order. The sale badge is
 * filled asynchronously, once the subscription repository returns the discount.
 */
package app.dailylimit

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.binding.DialogSelectTierBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ixvelio.app.remove.R
import ixvelio.app.remove.repository.SubscriptionRepository
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

/**
 * The remove-object screen's choice of quality before saving (missing from the tree; written from its callers):
 * high runs [callback] (the screen shows an ad, then saves), PRO runs [pendingAction] with the dialog, close dismisses;
 * PRO's sale badge is SaleBadgeUpdater's.
 */
class SelectTierDialog : BottomSheetDialogFragment() {

    @JvmField
    var callback: (() -> Unit)? = null

    @JvmField
    var pendingAction: ((Dialog) -> Unit)? = null

    /** The editing session, from the ARG_SESSION_ID argument, for the analytics of the taps. */
    @JvmField
    val sessionId: Lazy<String?> = lazy { arguments?.getSerializable("ARG_SESSION_ID") as String? }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext(), R.style.ActionSheetStyle)

    /**
     * lateinit: reading it before onCreateView has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogSelectTierBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DialogSelectTierBinding.inflate(inflater, container).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.close.setOnClickListener(TierSelectDialogClickListener(this, 0))
        binding.high.setOnClickListener(TierSelectDialogClickListener(this, 1))
        binding.pro.setOnClickListener(TierSelectDialogClickListener(this, 2))
        // The PRO option's sale badge: the plans' largest discount, once the store's plans are known.
        viewLifecycleOwner.lifecycleScope.launch {
            // The coroutine is scoped to the view's lifecycle, so the wait for the discount is
            // cancelled when the view is destroyed. The cast lets SaleBadgeUpdater be invoked as a
            // suspend function of the discount.
            @Suppress("UNCHECKED_CAST")
            (SaleBadgeUpdater(this@SelectTierDialog, null) as suspend (Int) -> Unit)(get<SubscriptionRepository>().getDiscountPercent())
        }
    }
}
