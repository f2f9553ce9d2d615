/*
 * Picks its icon, title and message from errorType once the view is created: INTERNET gets the
 * connection-lost set, and every other value, API by default, gets the unknown-error set.
 * errorType is a plain field, so it must be set before the dialog is shown for the choice to
 * apply.
 */
package app.dailylimit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import ixvelio.app.remove.R

/** Tells the user a request failed, by [errorType]; its one button closes it. */
class ErrorDialog : DialogFragment() {

    @JvmField var errorType: ErrorSource = ErrorSource.API

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_rounded_action_sheet)
        return inflater.inflate(R.layout.dialog_error, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val internet = errorType == ErrorSource.INTERNET
        ViewCompat.requireViewById<ImageView>(view, R.id.icon)
            .setImageResource(if (internet) R.drawable.ic_connection_lost else R.drawable.ic_connectivity_error)
        ViewCompat.requireViewById<TextView>(view, R.id.title)
            .setText(if (internet) R.string.popup_error_no_connection_title else R.string.popup_error_unknown_title)
        ViewCompat.requireViewById<TextView>(view, R.id.message)
            .setText(if (internet) R.string.popup_error_no_connection_body else R.string.popup_error_unknown_body)
        // Besides this button, back and an outside touch still close the dialog, since this class
        // never turns cancelling off.
        ViewCompat.requireViewById<View>(view, R.id.closeButton).setOnClickListener { dismiss() }
    }
}
