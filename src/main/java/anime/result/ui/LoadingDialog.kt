/*
 * Shows a popup with a title: show() puts the title in the fragment's arguments, onCreateView
 * inflates the layout without attaching it, and onViewCreated copies the title into the vContent
 * text.
 */
package anime.result.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import ixvelio.app.remove.R

/** The saved popup of the anime and restoration results: a tick and the title it is shown with. */
class LoadingDialog : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.save_image_success_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws when no arguments were set; show() always sets them, and a
        // missing title key yields null, which shows empty text.
        ViewCompat.requireViewById<TextView>(view, R.id.vContent).text = requireArguments().getString("title")
    }

    companion object {
        fun show(fragmentManager: FragmentManager, title: String) {
            // Holding the title in arguments rather than a field lets the system rebuild the
            // dialog with it after a configuration change.
            LoadingDialog().apply { arguments = bundleOf("title" to title) }.show(fragmentManager, "LoadingDialog")
        }
    }
}
