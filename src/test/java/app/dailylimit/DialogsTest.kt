/*
 * Shows each of the app's DialogFragments (ActionDialog, ConfirmDialog, ErrorDialog,
 * LoadingDialog) on a bare AppCompatActivity with the app theme. Each test checks the views the
 * dialog fills and what its buttons do. Every dialog goes through shown(), which commits it and
 * idles the main looper so its view exists, and text() then reads views by id. Action records the
 * Dialog it was clicked with, so a test can check that the fragment passed its own dialog.
 */
package app.dailylimit

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import ixvelio.app.remove.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The dialogs BaseActivity shows, hosted by a plain activity of the app's theme. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DialogsTest {

    @After
    fun stopDependencyInjection() = stopKoin()

    /**
     * Built once per test instance. The theme is set before setup() so that onCreate and the
     * dialogs inflate against it.
     */
    private val screen = Robolectric.buildActivity(AppCompatActivity::class.java)
        .also { it.get().setTheme(R.style.Theme_IxveLio) }
        .setup().get()!!

    /**
     * Returns the receiver, so a test can configure, show and keep the same dialog in one
     * expression.
     */
    private fun <T : DialogFragment> T.shown(): T {
        show(screen.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()
        return this
    }

    /**
     * The !! makes a missing id fail here rather than at a later use of the view.
     */
    private fun DialogFragment.text(id: Int) = requireView().findViewById<TextView>(id)!!

    /**
     * An ActionListener whose getLabel() gives the button text and whose onActionClick() only
     * stores the dialog, leaving it open.
     */
    private class Action(private val label: String) : ActionListener {
        var clickedWith: Dialog? = null
        override fun getLabel() = label
        override fun onActionClick(dialog: Dialog?) {
            clickedWith = dialog
        }
    }

    @Test
    fun actionDialogButtonsRunTheirActionsWithTheDialog() {
        val update = Action("Update")
        val dialog = ActionDialog().apply {
            title = "Update available"
            message = "A new version is out."
            primaryAction = update
            // The error popup's outage case: its second label is empty.
            secondaryAction = Action("")
        }.shown()

        assertEquals("Update available", dialog.text(R.id.title).text.toString())
        assertEquals("Update", dialog.text(R.id.primaryButton).text.toString())
        // The empty label of the secondary action hides its button instead of showing a blank one.
        assertEquals(View.GONE, dialog.text(R.id.secondaryButton).visibility)
        dialog.text(R.id.primaryButton).performClick()
        // assertSame checks that the listener got the very Dialog the fragment holds.
        assertSame(dialog.dialog, update.clickedWith)
        // The action decides whether to close; this one didn't.
        assertTrue(dialog.dialog!!.isShowing)
    }

    @Test
    fun actionDialogTellsItsListenerWhenDismissed() {
        var dismissed = false
        val dialog = ActionDialog().apply {
            message = "Body"
            primaryAction = Action("OK")
            dismissListener = { dismissed = true }
        }.shown()
        // No title was set, so the title view is GONE.
        assertEquals(View.GONE, dialog.text(R.id.title).visibility)

        dialog.dismiss()
        // The idle lets the posted dismissal finish before the flag is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dismissed)
    }

    @Test
    fun confirmDialogClosesThenRunsItsAction() {
        var confirmed = false
        val dialog = ConfirmDialog().apply {
            body = "Discard the changes?"
            confirmText = "OK"
            cancelText = "Cancel"
            confirmAction = { confirmed = true }
        }.shown()
        // No title: the title view is hidden.
        assertEquals(View.GONE, dialog.text(R.id.title).visibility)

        // The dialog can't be cancelled: its buttons close it, then run their action.
        dialog.requireView().findViewById<View>(R.id.confirmButton)!!.performClick()
        // Runs the dismissal and the action that follows it before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(confirmed)
        // Compared by identity: the fragment must be removed from the manager, not just hidden.
        assertNull(screen.supportFragmentManager.fragments.firstOrNull { it === dialog })
    }

    @Test
    fun errorDialogTellsAConnectionErrorAndCloses() {
        val dialog = ErrorDialog().apply { errorType = ErrorSource.INTERNET }.shown()
        // ErrorSource.INTERNET picks the popup_error_no_connection_title string for the title.
        assertEquals(screen.getString(R.string.popup_error_no_connection_title), dialog.text(R.id.title).text.toString())

        dialog.text(R.id.closeButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isAdded)
    }

    @Test
    fun loadingDialogShowsItsFirstTitleAndCannotBeCancelled() {
        val dialog = LoadingDialog().apply {
            // The title comes from the "dialog_title" string list in the arguments. With two
            // entries the first, "Saving", is shown.
            arguments = android.os.Bundle().apply { putStringArrayList("dialog_title", arrayListOf("Saving", "Almost done")) }
        }.shown()
        assertEquals("Saving", dialog.text(R.id.title).text.toString())
        assertFalse(dialog.isCancelable)
    }
}
