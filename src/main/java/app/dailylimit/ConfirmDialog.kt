/*
 * Shows a confirmation dialog that back presses and outside taps cannot dismiss. Its title, body
 * and button labels come from properties the caller sets before the view is created.
 * `onViewCreated` copies them into the binding once, so later changes do not reach the screen.
 * Both buttons hand clicks to `ConfirmClickListener`, told apart by index 0 for cancel and 1 for
 * confirm.
 */
package app.dailylimit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import app.binding.DialogConfirmBinding
import ixvelio.app.remove.R

class ConfirmDialog : DialogFragment() {

    var title: String = ""
    var body: String = ""
    var confirmText: String = ""
    var cancelText: String = ""
    var confirmAction: (() -> Unit)? = null
    var cancelAction: (() -> Unit)? = null
    /**
     * Inflated on first access, so every later `onCreateView` returns the same root view.
     */
    private val binding by lazy { DialogConfirmBinding.inflate(layoutInflater) }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in `onCreate`, before the dialog is built, for the style to apply.
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_rounded_action_sheet)
        isCancelable = false
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An empty title hides the title view instead of leaving a blank line.
        if (title.isNotEmpty()) {
            binding.title.text = title
        } else {
            binding.title.isVisible = false
        }
        binding.body.text = body
        binding.confirmText.text = confirmText
        binding.cancelText.text = cancelText
        binding.cancelButton.setOnClickListener(ConfirmClickListener(this, 0))
        binding.confirmButton.setOnClickListener(ConfirmClickListener(this, 1))
    }
}
