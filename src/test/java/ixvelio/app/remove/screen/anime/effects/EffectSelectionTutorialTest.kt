/*
 * Drives the anime style picker through its first-visit tutorial under Robolectric with native
 * graphics, while the StandInBackend rule answers its network calls. The test waits for the
 * tutorial binding, taps its highlighted effect, and then checks three things: the result screen
 * was started, the overlay is hidden, and a freshly opened picker no longer asks for the
 * guideline.
 */
package ixvelio.app.remove.screen.anime.effects

import android.view.View
import android.widget.TextView
import ixvelio.app.remove.R
import ixvelio.app.remove.StandInBackend
import ixvelio.app.remove.idleUntil
import ixvelio.app.remove.pickPhotoAndOpen
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The anime style picker's tutorial, as openService("anime") opens the picker with a picked photo. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EffectSelectionTutorialTest {
    @get:Rule
    val backend = StandInBackend()

    /**
     * setup() runs the activity up to resumed, and each call builds a new picker, which is how the
     * last assertion reads the state a later visit starts with.
     */
    private fun open() = Robolectric.buildActivity(EffectSelectionActivity::class.java, pickPhotoAndOpen("anime")).setup().get()

    @Test
    fun theFirstVisitsTutorialEffectIsPickedByATapAndTheTutorialIsDone() {
        val picker = open()
        // The binding is not relied on right after setup(), so the test polls until it is set
        // before dereferencing it with !!.
        idleUntil("the tutorial") { picker.tutorialBinding != null }
        val tutorial = picker.tutorialBinding!!
        assertEquals("Sunset", tutorial.effectItem.findViewById<TextView>(R.id.name)!!.text)

        tutorial.effectItem.performClick()
        idleUntil("a started screen") { shadowOf(picker).peekNextStartedActivity() != null }

        assertEquals(AnimeResultActivity::class.java.name, shadowOf(picker).nextStartedActivity.component!!.className)
        assertEquals(View.GONE, tutorial.root.visibility)
        // This second open() is a separate activity, so showGuideline being false shows that
        // completing the tutorial outlived the first picker.
        assertFalse((open().viewModel.uiState.value as EffectSelectionUiModel).showGuideline)
    }
}
