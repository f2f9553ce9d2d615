/*
 * Walks the Super Erase onboarding through pick, editor and result on its bundled demo assets,
 * with no backend rule. walkToTheResult taps the first demo photo and waits until the remove
 * button is visible, meaning the scan is done. It then clicks the button and waits for img_after
 * to get a bitmap. The tests inspect before and after pixels, the save path for free and premium
 * users, and the one-time saved message. stopKoin after each test drops the dependency container.
 */
package ixvelio.app.remove.screen.editor.onboarding

import android.graphics.Color
import android.os.Looper
import anime.result.ui.LoadingDialog
import kotlinx.coroutines.flow.update
import velvavel.result.copy
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ixvelio.app.remove.R
import ixvelio.app.remove.idleUntil
import ixvelio.app.remove.screen.editor.RemoveObjectButton
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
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

/** The Super Erase onboarding on its demo assets (velvavel/images, velvavel/response): pick, editor, result. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VelvaVelOnboardingActivityTest {
    @After
    fun stopDependencyInjection() = stopKoin()

    /**
     * as? makes this null both when the view is missing and when its drawable is not a
     * BitmapDrawable.
     */
    private fun bitmapOf(activity: VelvaVelOnboardingActivity, id: Int) =
        (activity.findViewById<ImageView>(id)?.drawable as? BitmapDrawable)?.bitmap

    /** Picks the first demo photo, waits for its scan in the editor, removes, and waits for the result. */
    private fun walkToTheResult(): VelvaVelOnboardingActivity {
        val activity = Robolectric.buildActivity(VelvaVelOnboardingActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.image1)!!.performClick()
        idleUntil("the demo's scan in the editor") {
            activity.findViewById<RemoveObjectButton>(R.id.vRemove)?.visibility == View.VISIBLE
        }
        // The button's listener is on its inner button (RemoveObjectButton.setClickListener).
        activity.findViewById<RemoveObjectButton>(R.id.vRemove)!!.getChildAt(1).performClick()
        idleUntil("the result") { bitmapOf(activity, R.id.img_after) != null }
        return activity
    }

    @Test
    fun aPickedDemoIsScannedInTheEditorAndItsResultShowsWithoutTheObject() {
        val activity = walkToTheResult()

        // The demo's object is the block inside the scan's box (90, 70)-(150, 150); the result is the photo without it.
        val before = bitmapOf(activity, R.id.img_before)!!.getPixel(120, 110)
        // (120, 110) is the centre of the box (90..150 by 70..150). Before removal it is
        // red-dominant, the block's colour; after removal blue must dominate, so the block no
        // longer covers it.
        assertTrue("before: ${Integer.toHexString(before)}", Color.red(before) > 200 && Color.blue(before) < 80)
        val after = bitmapOf(activity, R.id.img_after)!!.getPixel(120, 110)
        assertTrue("after: ${Integer.toHexString(after)}", Color.blue(after) > 150 && Color.red(after) < 200)
    }

    @Test
    fun theResultsSaveOpensThePremiumScreen() {
        val activity = walkToTheResult()
        activity.findViewById<TextView>(R.id.save)!!.performClick()

        // A free user's save starts PremiumPlanActivity instead of saving.
        assertEquals(PremiumPlanActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun aPremiumUsersSaveSavesTheResultAndShowsTheSavedPopup() {
        com.facebook.internal.y_2.V(com.facebook.internal.y_2.t(), "IS_PREMIUM", true)
        val activity = walkToTheResult()
        activity.findViewById<TextView>(R.id.save)!!.performClick()

        // The result fragment sits in a child fragment manager of a top-level fragment, hence the
        // flatMap. single() fails unless exactly one is found.
        val result = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<VelvaVelResultFragment>().single()
        idleUntil("the saved popup") { result.childFragmentManager.fragments.any { it is LoadingDialog } }
        // A premium save starts no other screen.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aSavedResultShowsTheSavedPopupOnce() {
        val activity = walkToTheResult()
        val result = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<VelvaVelResultFragment>().single()
        // Setting the flag directly on the state flow skips the save itself. After idling, exactly
        // one LoadingDialog shows and the flag is back to false, so the message is not shown
        // again.
        result.resultViewModel.uiState.update { it.copy(showSavedMessage = true) }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, result.childFragmentManager.fragments.count { it is LoadingDialog })
        assertEquals(false, result.resultViewModel.uiState.value.showSavedMessage)
    }
}
