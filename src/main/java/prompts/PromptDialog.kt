package prompts

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.dailylimit.ActionListener
import ixvelio.app.remove.R

/**
 * Asks for access to the device's photos after it was refused (missing from the tree; written from its callers): the
 * positive action leads to the app's settings, the negative one gives up.
 */
class PromptDialog : DialogFragment() {

    @JvmField var positiveAction: ActionListener? = null
    @JvmField var negativeAction: ActionListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setTitle(R.string.picker_permission_title)
        .setMessage(R.string.picker_permission_body)
        .setPositiveButton(positiveAction?.label) { dialog, _ -> positiveAction?.onActionClick(dialog as Dialog) }
        .setNegativeButton(negativeAction?.label) { dialog, _ -> negativeAction?.onActionClick(dialog as Dialog) }
        .create()

    companion object {
        const val MARKER = 0
    }
}
