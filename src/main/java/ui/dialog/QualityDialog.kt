/*
 * Inflates the quality layout and wires its three buttons to one listener class, each button with
 * its own index.
 */
package ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import ixvelio.app.remove.R

/**
 * The anime quality choice: back, the primary choice (super) and the secondary one (standard); each runs its action
 * and closes the dialog (QualityDialogClickListener).
 */
class QualityDialog : DialogFragment() {
    /**
     * Set by the caller before showing. As plain fields they are null in a dialog the system
     * recreates.
     */
    @JvmField
    var primaryAction: (() -> Unit)? = null
    @JvmField
    var secondaryAction: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_quality, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireViewById throws if the layout lacks the id. The index 0, 1 or 2 tells the
        // listener whether back, primary or secondary was tapped.
        ViewCompat.requireViewById<View>(view, R.id.back).setOnClickListener(QualityDialogClickListener(this, 0))
        ViewCompat.requireViewById<View>(view, R.id.btnPrimary).setOnClickListener(QualityDialogClickListener(this, 1))
        ViewCompat.requireViewById<View>(view, R.id.btnSecondary).setOnClickListener(QualityDialogClickListener(this, 2))
    }
}
