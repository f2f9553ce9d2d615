package app.remove.coroutine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.DialogFragment
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.launch
import keepalive.dataStore
import p9.DialogBinding
import ixvelio.app.remove.R
import ixvelio.app.remove.util.BooleanKeyWriterAlt
import x9.findChildView

/**
 * Shown once super erase is unlocked; on creation it writes true through BooleanKeyWriterAlt to
 * the preferences data store.
 */
class VelvaVelUnlockDialog : DialogFragment() {

    private var binding: DialogBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog)

        // The data store write is launched in a scope obtained from this fragment, so it starts
        // when the dialog is created, not when it is dismissed.
        com.bumptech.glide.d_2.y(this).launch {
            com.facebook.internal.y_2.t().dataStore
                .edit(BooleanKeyWriterAlt(true))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_rounded_action_sheet)
        val view = inflater.inflate(R.layout.dialog_super_erase_unlock_success, container, false)
        // Fails fast with the resource name when the layout has no button_ok, so a mismatched
        // layout shows up at inflation.
        val buttonOk = findChildView(R.id.button_ok, view) as MaterialButton?
        if (buttonOk == null) {
            val missingId = view.resources.getResourceName(R.id.button_ok)
            throw NullPointerException("Missing required view with ID: $missingId")
        } else {
            // The cast assumes the root of dialog_super_erase_unlock_success is a LinearLayout.
            this.binding = DialogBinding(view as LinearLayout, buttonOk)
            return view
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The binding is null if onCreateView did not assign it; the safe call then leaves the
        // button without a listener.
        binding?.button?.apply {
            setOnClickListener {
                dismiss()
            }
        }
    }
}
