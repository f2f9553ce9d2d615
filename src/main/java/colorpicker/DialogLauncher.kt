package colorpicker

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

/**
 * Opens the colour picker in a screen's fragment manager and gives the chosen colour as hex without '#' (e.g.
 * "FF0000"). Written from its caller (TextInputDialogFragment); the first commit's picker (ColorPickerDialogFragment
 * with its colour wheel and alpha and brightness bars) is not built yet, so meanwhile the colour is typed as hex.
 */
object DialogLauncher {
    const val REQUEST_KEY = "color_picker"

    fun observeResult(fragmentManager: FragmentManager, owner: LifecycleOwner, onColor: (String) -> Unit) {
        fragmentManager.setFragmentResultListener(REQUEST_KEY, owner) { _, result -> onColor(result.getString("hex")!!) }
        HexColorDialog().show(fragmentManager, REQUEST_KEY)
    }

    class HexColorDialog : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val input = EditText(requireContext()).apply { hint = "FF0000" }
            return AlertDialog.Builder(requireContext())
                .setView(input)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    val hex = input.text.toString().trim().removePrefix("#")
                    val valid = (hex.length == 6 || hex.length == 8) && hex.all { it.isDigit() || it.uppercaseChar() in 'A'..'F' }
                    if (valid) parentFragmentManager.setFragmentResult(REQUEST_KEY, bundleOf("hex" to hex))
                }
                .setNegativeButton(android.R.string.cancel, null)
                .create()
        }
    }
}
