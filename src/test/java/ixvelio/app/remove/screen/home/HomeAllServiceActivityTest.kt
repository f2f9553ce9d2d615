/*
 * Builds the all-services screen and checks three things: its first list row shows the label of
 * enhance_image's tool entry, a tap on that row starts an activity carrying that service in
 * EXTRA_SERVICE, and a tap on its image view finishes the screen.
 */
package ixvelio.app.remove.screen.home

import android.os.Looper
import android.widget.TextView
import ixvelio.app.remove.R
import models.PlanEvent
import navigation.ActivityIntents
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeAllServiceActivityTest {

    @After
    fun stopDependencyInjection() = stopKoin()

    @Test
    fun listsTheConfiguredServicesAndATapOpensThatServicesPicker() {
        // The looper is idled after setup so the list is populated and laid out before its
        // children are read.
        val screen = Robolectric.buildActivity(HomeAllServiceActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = screen.binding.value.list

        // ANIME_CONFIG's services, in its order (the first is enhance_image), each by its short name.
        val first = list.getChildAt(0)
        assertEquals(screen.getString(PlanEvent.createToolEntry("enhance_image").nameRes),
            first.findViewById<TextView>(R.id.tvServiceLabel)!!.text.toString())
        first.performClick()
        // nextStartedActivity returns the intent that the row's click started.
        assertEquals("enhance_image", shadowOf(screen).nextStartedActivity.getStringExtra(ActivityIntents.EXTRA_SERVICE))

        // The binding's image view acts as the screen's close control.
        screen.binding.value.image.performClick()
        assertTrue(screen.isFinishing)
    }
}
