/*
 * Shows ShareDialogFragment and RatePopupDialog on a themed AppCompatActivity and drives their
 * buttons. The tests check the intents the dialogs start, the values y_2.u reads for their keys
 * afterwards, their callbacks, and that each dialog is dismissed.
 */
package app.dailylimit

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.facebook.internal.y_2
import ixvelio.app.remove.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The popups that follow a save: sharing the app and rating it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AfterSaveDialogsTest {

    private companion object {
        /** ic_star_highlight's fill. */
        const val LIT = 0xFFFFC107.toInt()
    }

    @After
    fun stopDependencyInjection() = stopKoin()

    /**
     * The theme is set before setup() runs onCreate, and a new screen is built for every test.
     */
    private val screen = Robolectric.buildActivity(AppCompatActivity::class.java)
        .also { it.get().setTheme(R.style.Theme_IxveLio) }
        .setup().get()!!

    /**
     * Showing commits a fragment transaction on the main looper, and idling runs it so the
     * dialog's view exists on return.
     */
    private fun <T : DialogFragment> T.shown(): T {
        show(screen.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()
        return this
    }

    /** The star's colour at its centre, drawn for real. */
    private fun ImageView.centreColour(): Int {
        // Draws the star's drawable at 24 by 24 and samples the centre, so the check is on the
        // colour actually painted rather than on which resource is set.
        val bitmap = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, 24, 24)
        drawable.draw(Canvas(bitmap))
        return bitmap.getPixel(12, 12)
    }

    @Test
    fun sharingTheAppSendsItsLinkAndIsRemembered() {
        var dismissed = false
        val dialog = ShareDialogFragment().apply { dismissListener = { dismissed = true } }.shown()

        dialog.requireView().findViewById<View>(R.id.btnShare)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val chooser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("text/plain", share.type)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://app.example/link"))
        // The flag the saved-image popup reads so that it doesn't offer sharing again.
        assertTrue(y_2.u(y_2.t(), "submitted_sharing", false))
        assertTrue(dismissed)
        // dialog.dialog is null once the fragment has been dismissed.
        assertNull(dialog.dialog)
    }

    @Test
    fun closingTheShareDialogSharesNothing() {
        val dialog = ShareDialogFragment().shown()
        assertEquals(View.GONE, dialog.requireView().findViewById<View>(R.id.btnExit)!!.visibility)

        dialog.requireView().findViewById<View>(R.id.btnClose)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Closing must start no activity and must leave submitted_sharing false.
        assertNull(shadowOf(screen).nextStartedActivity)
        assertFalse(y_2.u(y_2.t(), "submitted_sharing", false))
        assertNull(dialog.dialog)
    }

    @Test
    fun tappingAStarLightsItAndTheOnesBeforeAndRatingSendsFeedback() {
        var rated = false
        val dialog = RatePopupDialog().apply { onRated = { rated = true } }.shown()
        val view = dialog.requireView()
        val stars = listOf(R.id.btnStar1, R.id.btnStar2, R.id.btnStar3, R.id.btnStar4, R.id.btnStar5)
            .map { view.findViewById<ImageView>(it)!! }

        // With no exit action set, the popup offers no exit.
        assertEquals(View.GONE, view.findViewById<View>(R.id.btnExit)!!.visibility)
        stars[2].performClick()
        // Tapping the third star lights stars one to three and leaves four and five unlit.
        assertEquals(listOf(true, true, true, false, false), stars.map { it.centreColour() == LIT })
        // Below five the animated star stands in the fifth star's place.
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.lottieStar)!!.visibility)
        // INVISIBLE rather than GONE, so the fifth star keeps its place in the layout.
        assertEquals(View.INVISIBLE, stars[4].visibility)

        // Below five stars the rating is sent as feedback by e-mail, and remembered.
        view.findViewById<View>(R.id.btnRate)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Intent.ACTION_SENDTO, shadowOf(screen).nextStartedActivity.action)
        assertTrue(y_2.u(y_2.t(), "submitted_rating", false))
        assertTrue(rated)
        assertNull(dialog.dialog)
    }
}
