/*
 * Builds the passport screen's layout inside a bare AppCompatActivity and binds the colour and
 * size Epoxy controllers to it, using the lists from RemoteConfigManager.profilePhotoConfig. It
 * taps one entry in each list. Both controllers report into the same list, so the expected order
 * is the colour first and then the size. The test then checks that only the tapped swatch shows
 * its selected background, and that the tapped size chip is drawn in blue_500 while the others use
 * ink500.
 */
package ixvelio.app.remove.screen.profilephoto

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.home.ui.ActivityBindingFactory
import app.overlay.ColorItemView
import app.remove.erase.RemoteConfigManager
import ixvelio.app.remove.R
import ixvelio.app.remove.databinding.ActivityProfilePhotoBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The passport screen's colour and size lists, from the backend's settings (KEY_PROFILE_PHOTO_CONFIG). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfilePhotoListsTest {
    @After
    fun stopDependencyInjection() = stopKoin()

    @Test
    fun tappingAColourOrASizeSelectsItAndReportsIt() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // ActivityBindingFactory is given the activity and 2, and its result is cast to
        // ActivityProfilePhotoBinding; the cast throws if another binding comes back.
        val binding = ActivityBindingFactory(activity, 2).invoke() as ActivityProfilePhotoBinding
        activity.setContentView(binding.root)
        val config = RemoteConfigManager.profilePhotoConfig
        val picked = mutableListOf<Any>()
        // config.colors and config.ratios must not be null, and each needs at least three entries
        // for the indexes used below.
        val colors = ProfilePhotoColorEpoxyController().apply { this.colors = config.colors!!; callbacks = { picked += it } }
        val sizes = ProfilePhotoRatioEpoxyController().apply { items = config.ratios!!; callbacks = { picked += it } }
        binding.colorList.setController(colors)
        binding.ratioList.setController(sizes)
        // Idling the main looper lets the controllers build their models and the lists lay out
        // children before getChildAt is called.
        shadowOf(Looper.getMainLooper()).idle()

        binding.colorList.getChildAt(1).performClick()
        binding.ratioList.getChildAt(2).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(config.colors!![1], config.ratios!![2]), picked)
        val swatches = (0 until binding.colorList.childCount).map { binding.colorList.getChildAt(it) as ColorItemView }
        // Only the first three swatches are checked; of those, index 1 alone must have selectedBg1
        // visible.
        assertEquals(listOf(false, true, false), swatches.take(3).map { it.binding.selectedBg1.visibility == View.VISIBLE })
        val chips = (0 until binding.ratioList.childCount).map { binding.ratioList.getChildAt(it) as TextView }
        assertEquals(config.ratios!![2].text, chips[2].text.toString())
        assertEquals(activity.getColor(R.color.blue_500), chips[2].currentTextColor)
        assertEquals(activity.getColor(R.color.ink500), chips[1].currentTextColor)
    }
}
