/*
 * Checks the remove-object screen's tutorial, which shows one step per visit, opening the screen
 * each time with the intent pickPhotoAndOpen("remove_object") builds. On a first visit, the
 * automatic-scan step is shown, and its action button hides the overlay, selects the AUTO tab and
 * records SHOWN_AI_TUTORIAL. The second test passes SHOWN_AI_TUTORIAL and true to y_2.V before
 * opening, so the brush step shows instead; tapping it selects MANUAL and ends the tutorial. Both
 * tests read tutorialBinding straight after setup(), so it must exist by then.
 */
package ixvelio.app.remove.screen.editor

import android.os.Looper
import android.view.View
import app.overlay.SelectionMode
import com.facebook.internal.y_2
import ixvelio.app.remove.StandInBackend
import ixvelio.app.remove.pickPhotoAndOpen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The remove-object screen's tutorial, one step a visit, as openService("remove_object") opens the screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RemoveObjectTutorialTest {
    @get:Rule
    val backend = StandInBackend()

    private fun open(): RemoveObjectActivity =
        Robolectric.buildActivity(RemoveObjectActivity::class.java, pickPhotoAndOpen("remove_object")).setup().get()

    @Test
    fun theFirstVisitShowsTheAutomaticScanWhoseButtonOpensTheAutomaticTools() {
        val activity = open()
        val tutorial = activity.tutorialBinding!!
        assertEquals(View.VISIBLE, tutorial.autoAiTutorial.visibility)
        assertEquals(View.GONE, tutorial.brushTutorial.visibility)

        tutorial.btnTutorialAction.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.GONE, tutorial.root.visibility)
        // The selected tab position is compared with the ordinal, so the tab order must match
        // SelectionMode's declaration order.
        assertEquals(SelectionMode.AUTO.ordinal, activity.binding.toolsView.selectedTabPosition)
        assertTrue(y_2.u(y_2.t(), "SHOWN_AI_TUTORIAL", false))
    }

    @Test
    fun aLaterVisitShowsTheBrushWhoseTapPicksTheBrushAndTheTutorialIsDone() {
        y_2.V(y_2.t(), "SHOWN_AI_TUTORIAL", true)
        val activity = open()
        val tutorial = activity.tutorialBinding!!
        assertEquals(View.GONE, tutorial.autoAiTutorial.visibility)
        // AUTO is selected first, so a MANUAL position afterwards can only come from the brush
        // tap.
        activity.binding.toolsView.selectTool(SelectionMode.AUTO)

        tutorial.tutorialBrush.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.GONE, tutorial.root.visibility)
        assertEquals(SelectionMode.MANUAL.ordinal, activity.binding.toolsView.selectedTabPosition)
        // A freshly opened screen after both steps builds no tutorial at all.
        assertNull(open().tutorialBinding)
    }
}
