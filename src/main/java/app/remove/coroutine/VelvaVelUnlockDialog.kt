/*
 * Shows a centered, untitled dialog whose single OK button dismisses it. It builds the view
 * binding by hand from the inflated layout and writes the setting as soon as the fragment is
 * created.
 */
package app.remove.coroutine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.google.android.material.button.MaterialButton
import ixvelio.app.remove.R
import ixvelio.app.remove.databinding.DialogSuperEraseUnlockSuccessBinding

/**
 * Shown once super erase is unlocked; on creation it turns the Super Erase setting (IS_SUPER_ERASE) on.
 */
class VelvaVelUnlockDialog : DialogFragment() {

    /**
     * Set in onCreateView and read in onViewCreated; it stays null if inflation throws.
     */
    private var binding: DialogSuperEraseUnlockSuccessBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only before the dialog is built, which is why it is called in
        // onCreate.
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog)

        // The setting is written when the dialog is created, not when it is dismissed.
        com.facebook.internal.y_2.a0(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The window exists only when the fragment shows as a dialog, so this is skipped when it
        // is embedded.
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_rounded_action_sheet)
        val view = inflater.inflate(R.layout.dialog_super_erase_unlock_success, container, false)
        val buttonOk = view.findViewById<MaterialButton>(R.id.button_ok)
        // A layout without button_ok fails fast, and the message names the missing resource.
        if (buttonOk == null) {
            val missingId = view.resources.getResourceName(R.id.button_ok)
            throw NullPointerException("Missing required view with ID: $missingId")
        } else {
            // The cast requires the layout root to be a LinearLayout; any other root type throws
            // ClassCastException.
            this.binding = DialogSuperEraseUnlockSuccessBinding(view as LinearLayout, buttonOk)
            return view
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The safe calls skip wiring the click listener if the binding was never set.
        binding?.buttonOk?.apply {
            setOnClickListener {
                dismiss()
            }
        }
    }
}
