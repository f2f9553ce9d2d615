package colorpicker

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

/**
 * Opens the colour picker (ColorPickerDialogFragment) in a screen's fragment manager and gives the chosen colour as hex
 * without '#' (AARRGGBB, e.g. "FFFF0000"). Written from its callers (TextInputDialogFragment, EditBackgroundFragment).
 */
object DialogLauncher {
    const val REQUEST_KEY = "color_picker"

    fun observeResult(fragmentManager: FragmentManager, owner: LifecycleOwner, onColor: (String) -> Unit) {
        fragmentManager.setFragmentResultListener(REQUEST_KEY, owner) { _, result -> onColor(result.getString("hex")!!) }
        ColorPickerDialogFragment().show(fragmentManager, REQUEST_KEY)
    }
}
