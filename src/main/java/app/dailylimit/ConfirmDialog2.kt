/*
 * Builds its content from a binding inflated without a parent and fills every text in code from
 * string resources, so the layout's own texts are replaced. The two buttons share one listener
 * class, told apart by index: 0 for cancel, 1 for Settings.
 */
package app.dailylimit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding.DialogConfirmBinding
import ixvelio.app.remove.R

/**
 * Asks for the access to photos that was refused (missing from the tree; written from its buttons,
 * PermissionPopupClickListener): cancel closes it; Settings closes it and runs dismissListener.
 */
class ConfirmDialog2 : DialogFragment() {

    @JvmField var dismissListener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The window, not the inflated layout, gets the rounded background.
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_rounded_action_sheet)
        val binding = DialogConfirmBinding.inflate(inflater)
        binding.title.setText(R.string.picker_permission_title)
        binding.body.setText(R.string.picker_permission_body)
        binding.confirmText.setText(R.string.picker_permission_settings)
        binding.cancelText.setText(R.string.common_cancel)
        binding.cancelButton.setOnClickListener(PermissionPopupClickListener(this, 0))
        binding.confirmButton.setOnClickListener(PermissionPopupClickListener(this, 1))
        return binding.root
    }
}
