/*
 * Shows a dialog built from fields the caller sets beforehand: an optional icon and title, a
 * message, and two buttons driven by ActionListener objects. onViewCreated copies the fields into
 * the layout once, so changes made after the view exists are not shown. Each button hands its
 * click to DismissClickListener with its index, 0 or 1. dismissListener runs after the fragment's
 * own dismiss handling, however the dialog goes away.
 */
package app.dailylimit

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import ixvelio.app.remove.R

/**
 * A message with up to two labelled actions (the update prompt, the error popups). Set the fields before `show`; a
 * button shows only when its action has a non-empty label, and the actions decide themselves whether to dismiss.
 */
class ActionDialog : DialogFragment() {

    @JvmField var title: String = ""
    @JvmField var message: CharSequence = ""
    @JvmField var primaryAction: ActionListener? = null
    @JvmField var secondaryAction: ActionListener? = null
    @JvmField var icon: Int? = null
    @JvmField var gravity: Int = Gravity.CENTER
    @JvmField var dismissListener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // DialogFragment creates its dialog before onCreateView, so the window can take the
        // rounded background here; when the fragment shows no dialog, dialog is null and the call
        // is skipped.
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_rounded_action_sheet)
        return inflater.inflate(R.layout.dialog_action, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.requireViewById<ImageView>(view, R.id.icon).apply {
            // A null icon hides the image view; a set one is both shown and loaded.
            isVisible = icon != null
            icon?.let { setImageResource(it) }
        }
        ViewCompat.requireViewById<TextView>(view, R.id.title).apply {
            text = title
            isVisible = title.isNotEmpty()
            this.gravity = this@ActionDialog.gravity
        }
        ViewCompat.requireViewById<TextView>(view, R.id.message).apply {
            text = message
            this.gravity = this@ActionDialog.gravity
        }
        bindButton(ViewCompat.requireViewById(view, R.id.primaryButton), primaryAction, 0)
        bindButton(ViewCompat.requireViewById(view, R.id.secondaryButton), secondaryAction, 1)
    }

    private fun bindButton(button: TextView, action: ActionListener?, which: Int) {
        // A null action and an action with an empty label both give an empty label, which hides
        // the button; the click listener is attached either way.
        val label = action?.label.orEmpty()
        button.text = label
        button.isVisible = label.isNotEmpty()
        button.setOnClickListener(DismissClickListener(this, which))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.invoke()
    }
}
