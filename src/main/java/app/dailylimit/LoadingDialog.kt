/*
 * Shows a non-cancellable spinner with an optional title, which is read from the fragment
 * arguments when the view is created.
 */
package app.dailylimit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import ixvelio.app.remove.R

/**
 * A spinner over the screen while work runs; it can't be cancelled by the user. The argument "dialog_title" lists the
 * titles, of which the first is shown; with none, only the spinner shows.
 */
class LoadingDialog : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog)
        // Blocks dismissal by back press and outside touch, so the dialog goes away only when code
        // dismisses it.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_rounded_action_sheet)
        return inflater.inflate(R.layout.dialog_loading, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments, a missing list and an empty list all give an empty title, which hides
        // the title view; with ["Saving", "Done"] only "Saving" shows.
        val title = arguments?.getStringArrayList("dialog_title")?.firstOrNull().orEmpty()
        ViewCompat.requireViewById<TextView>(view, R.id.title).apply {
            text = title
            isVisible = title.isNotEmpty()
        }
    }
}
