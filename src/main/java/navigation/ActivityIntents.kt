package navigation

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentManager
import app.dailylimit.ActionListener
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import prompts.PromptDialog

object ActivityIntents {
    /** The service a picked image is for, given to the image picker. */
    const val EXTRA_SERVICE = "EXTRA_SERVICE"

    /**
     * The image picker, picking for service.
     */
    @JvmStatic
    fun createPickerIntent(context: Context, service: String): Intent =
        Intent(context, ImagePickerActivity::class.java).putExtra(EXTRA_SERVICE, service)

    /** Asks again for the access to photos that was refused: positive leads to the settings, negative gives up. */
    @JvmStatic
    fun showDialog(fragmentManager: FragmentManager, positive: ActionListener, negative: ActionListener) {
        PromptDialog().apply {
            positiveAction = positive
            negativeAction = negative
        }.show(fragmentManager, "PromptDialog")
    }
}
