/*
 * Shows a share prompt as a centered, untitled dialog and logs an analytics event whenever
 * onCreate runs. The view binding lives only between onCreateView and onDestroyView. Within that
 * span, onViewCreated wires the dialog's three buttons to ShareAppClickListener, each with its own
 * index.
 */
package app.dailylimit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding.DialogShareBinding
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import ixvelio.app.remove.R

class ShareDialogFragment : DialogFragment() {

    private var binding: DialogShareBinding? = null
    var dismissListener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog)
        val params = Bundle()
        Firebase.analytics.logEvent("POPUP_SHARE_APP_LAUNCH", params)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): android.view.View? {
        // Sets the window background before inflation; this is skipped when there is no dialog or
        // window.
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_rounded_action_sheet)
        val view = inflater.inflate(R.layout.dialog_share, container, false)
        binding = DialogShareBinding.bind(view)
        return binding?.rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the destroyed view hierarchy is not held after onDestroyView.
        binding = null
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            btnClose.setOnClickListener(ShareAppClickListener(this@ShareDialogFragment, 0))
            btnShare.setOnClickListener(ShareAppClickListener(this@ShareDialogFragment, 1))
            // The exit button stays hidden, yet it still gets a listener with index 2.
            btnExit.visibility = android.view.View.GONE
            btnExit.setOnClickListener(ShareAppClickListener(this@ShareDialogFragment, 2))
        }
    }
}
