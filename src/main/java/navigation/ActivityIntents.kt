/*
 * Builds the intent that opens ImagePickerActivity for a service, and shows ConfirmDialog2 with a
 * callback wired to its dismissal.
 */
package navigation

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentManager
import app.dailylimit.ActionListener
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import app.dailylimit.ConfirmDialog2

/**
 * Both helpers are JvmStatic, so Java callers reach them without INSTANCE.
 */
object ActivityIntents {
    /** The service a picked image is for, given to the image picker. */
    const val EXTRA_SERVICE = "EXTRA_SERVICE"

    /**
     * The image picker, picking for service.
     */
    @JvmStatic
    fun createPickerIntent(context: Context, service: String): Intent =
        Intent(context, ImagePickerActivity::class.java).putExtra(EXTRA_SERVICE, service)

    /**
     * Asks again for the access to photos that was refused (the first commit's ConfirmDialog2): its Settings runs
     * positive (the app's settings); its cancel only closes the popup, so negative isn't run.
     */
    @JvmStatic
    fun showDialog(fragmentManager: FragmentManager, positive: ActionListener, @Suppress("UNUSED_PARAMETER") negative: ActionListener) {
        // positive gets null as its argument; the tag lets the fragment manager find the shown
        // dialog.
        ConfirmDialog2().apply { dismissListener = { positive.onActionClick(null) } }.show(fragmentManager, "ConfirmDialog2")
    }
}
