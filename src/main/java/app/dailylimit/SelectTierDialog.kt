package app.dailylimit

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ixvelio.app.remove.R

/**
 * The remove-object screen's choice of quality before saving (missing from the tree; written from its callers):
 * high runs [callback] (the screen shows an ad, then saves), PRO runs [pendingAction] with the dialog, close dismisses.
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

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_select_tier, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.select_tier_close)!!.setOnClickListener(TierSelectDialogClickListener(this, 0))
        view.findViewById<View>(R.id.select_tier_high)!!.setOnClickListener(TierSelectDialogClickListener(this, 1))
        view.findViewById<View>(R.id.select_tier_pro)!!.setOnClickListener(TierSelectDialogClickListener(this, 2))
    }
}
