package colorpicker

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.skydoves.colorpickerview.ColorEnvelope
import com.skydoves.colorpickerview.ColorPickerView
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener

/**
 * The picker's colour as it changes: shown in the dialog's swatch and as hex. (Missing from the tree; written from its
 * caller, ColorPickerDialogFragment.)
 */
class ColorPickerViewListener(private val fragment: ColorPickerDialogFragment) : ColorEnvelopeListener {
    override fun onColorSelected(envelope: ColorEnvelope, fromUser: Boolean) {
        val binding = fragment.binding ?: return
        (binding.selectedColor as ImageView).setImageDrawable(ColorDrawable(envelope.color))
        (binding.selectedColorHex as TextView).text = "#" + envelope.hexCode
    }
}

/**
 * The dialog's buttons: mode 0 (select) gives the picker's colour to the caller as DialogLauncher's result (hex without
 * '#', AARRGGBB), mode 1 (cancel) closes. (Missing from the tree; written from its caller, ColorPickerDialogFragment.)
 */
class ColorPickerClickListener(private val fragment: ColorPickerDialogFragment, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (mode == 0) {
            val hex = (fragment.binding!!.colorPicker as ColorPickerView).colorEnvelope.hexCode
            fragment.parentFragmentManager.setFragmentResult(DialogLauncher.REQUEST_KEY, bundleOf("hex" to hex))
        }
        fragment.dismiss()
    }
}
