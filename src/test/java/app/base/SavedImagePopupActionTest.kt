/*
 * Drives the "image saved" popup that BaseActivity shows after a save, under Robolectric. Each
 * test builds a ServiceHost screen, shows the popup for one fixed content Uri and clicks one of
 * its buttons. It then checks one of three results: the intent the shadow recorded as started, the
 * share dialogs left in the fragment manager, or the photo that a later screen enhances.
 * tapInSavedPopup runs the main looper before it looks the dialog up and again after the click,
 * because a DialogFragment's show is committed asynchronously and the click's effects are posted
 * too. The last test walks a full pick, enhance, save and new-image loop through
 * ImagePickerActivityTest's picker helpers.
 */
package app.base

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.core.content.IntentCompat
import app.dailylimit.PremiumPlanDialog
import app.dailylimit.ShareDialogFragment
import app.remove.erase.ImageProcessor
import com.facebook.internal.y_2
import dialog.DownloadEnhanceImageFragment
import ixvelio.app.remove.R
import ixvelio.app.remove.ServiceHost
import ixvelio.app.remove.StandInBackend
import ixvelio.app.remove.idleUntil
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity
import ixvelio.app.remove.screen.picker.ImagePickerActivityTest
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import navigation.ActivityIntents
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import save.SaveResult
import session.SessionFlags
import java.io.File

/** The "image saved" popup as BaseActivity.showSavedImagePopup wires its buttons after a save. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SavedImagePopupActionTest {
    /**
     * Kept as a JUnit rule so its setup and teardown wrap each test; this file never reads the
     * field itself.
     */
    @get:Rule
    val backend = StandInBackend()

    /**
     * Ending the Koin context after each test means the next test's screen does not find a context
     * left over from the one before.
     */
    @After
    fun stopDependencyInjection() = stopKoin()

    private val app = RuntimeEnvironment.getApplication()

    /**
     * This Uri is handed to the popup as the saved image; shareSendsTheSavedImage expects the same
     * Uri back in the share intent's EXTRA_STREAM.
     */
    private val saved = Uri.parse("content://media/external/images/media/7")

    /** Shows the popup on the screen after a save of [saved] and taps the button. */
    private fun BaseActivity.tapInSavedPopup(button: Int) {
        showSavedImagePopup(SaveResult(saved), "session", "image")
        // The popup's commit is posted, so the fragment list holds the dialog only after the
        // looper runs.
        shadowOf(Looper.getMainLooper()).idle()
        // last() rather than single(), because closingOffersAFreeUserToShareTheAppOnce calls this
        // twice on one screen and an earlier popup may still be listed; the newest one is the one
        // to tap.
        supportFragmentManager.fragments.filterIsInstance<PremiumPlanDialog>().last()
            .requireView().findViewById<View>(button)!!.performClick()
        // Runs the click's posted work, such as a started activity or a newly shown share dialog,
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * setup() takes the activity through create, start and resume, so its fragment manager can
     * show dialogs straight away.
     */
    private fun screen() = Robolectric.buildActivity(ServiceHost::class.java).setup().get()

    private fun BaseActivity.shareDialogs() = supportFragmentManager.fragments.count { it is ShareDialogFragment }

    @Test
    fun shareSendsTheSavedImage() {
        val screen = screen()
        // The view with id tabs is clicked here; the assertions below expect it to start a share
        // chooser.
        screen.tapInSavedPopup(R.id.tabs)

        // nextStartedActivity removes and returns the oldest intent the shadow recorded, which
        // here is the chooser the click launched.
        val chooser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the actual ACTION_SEND intent in EXTRA_INTENT; IntentCompat reads it
        // with a type check on every API level.
        val share = IntentCompat.getParcelableExtra(chooser, Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals(saved, IntentCompat.getParcelableExtra(share, Intent.EXTRA_STREAM, Uri::class.java))
    }

    @Test
    fun closingOffersAFreeUserToShareTheAppOnce() {
        // The flag is reset because it is process-wide and the once-only rule depends on its value
        // at the start.
        SessionFlags.shareDialogShown = false
        val screen = screen()

        // Two closes on one screen: the first is expected to offer sharing and the second to find
        // it already offered, which leaves a count of 1.
        screen.tapInSavedPopup(R.id.closeButton)
        screen.tapInSavedPopup(R.id.closeButton)

        assertEquals(1, screen.shareDialogs())
    }

    @Test
    fun closingNeverOffersAPremiumUserToShareTheApp() {
        // Cleared as in the free-user test, so a zero count below cannot come from an offer made
        // earlier.
        SessionFlags.shareDialogShown = false
        y_2.V(y_2.t(), "IS_PREMIUM", true)
        val screen = screen()

        screen.tapInSavedPopup(R.id.closeButton)

        assertEquals(0, screen.shareDialogs())
    }

    @Test
    fun unlockProOpensThePremiumScreenFromTheDownloadBanner() {
        val screen = screen()
        screen.tapInSavedPopup(R.id.unlockPro)

        val premium = shadowOf(screen).nextStartedActivity
        assertEquals(PremiumPlanActivity::class.java.name, premium.component?.className)
        // The premium screen receives download_image_banner as its source extra.
        assertEquals("download_image_banner", premium.getStringExtra("source"))
    }

    /** A 40 x 30 photo of one colour in the device's Camera folder. */
    private fun devicePhoto(id: Long, colour: Int): ImagePickerActivityTest.Photo {
        // The file lives in the app's cache directory, and the Photo built below takes it as the
        // photo's content.
        val file = File(app.cacheDir, "device_$id.png")
        // PNG is lossless and ignores the quality argument, so the single colour is kept exactly.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }
            .let { photo -> file.outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        return ImagePickerActivityTest.Photo(id, "Camera", id * 100, file)
    }

    @Test
    fun newImageAfterASaveOpensTheServiceWithThePhotoPickedThen() {
        // The red photo has id 2 and the blue one id 1. The first enhance picks position 1 and the
        // second picks position 2, and the final check expects blue, so the two picks must reach
        // different photos.
        ImagePickerActivityTest.deviceWithPhotos(listOf(devicePhoto(2, Color.RED), devicePhoto(1, Color.BLUE)))
        // This is the same ImageProcessor the screens get from Koin, so its current image path can
        // tell the input apart from an enhanced result.
        val processor = GlobalContext.get().get<ImageProcessor>()
        // A screen counts as enhanced once its view model's path is set and differs from the
        // processor's current image path.
        fun EnhanceImageActivity.enhanced() = viewModel.pathFlow.value.let { it != null && it != processor.getCurrentImagePath() }
        val home = ImagePickerActivityTest.openPicker(ActivityIntents.createPickerIntent(app, "enhance_image"))
        val enhance = Robolectric.buildActivity(EnhanceImageActivity::class.java, ImagePickerActivityTest.pickInStandardQuality(home, 1)).setup().get()
        idleUntil("the enhanced photo") { enhance.enhanced() }

        // Saved in high quality, as a free user may.
        enhance.binding!!.faceCounter.findViewById<View>(R.id.save_available)!!.performClick()
        // Lets the download choice fragment be committed before it is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        (enhance.supportFragmentManager.findFragmentByTag("DownloadEnhanceImageFragment") as DownloadEnhanceImageFragment)
            .binding.vHighQuality.performClick()
        // The save finishes asynchronously, so the test polls for the popup instead of idling
        // once.
        idleUntil("the saved popup") { enhance.supportFragmentManager.fragments.any { it is PremiumPlanDialog } }
        enhance.supportFragmentManager.fragments.filterIsInstance<PremiumPlanDialog>().single()
            .requireView().findViewById<View>(R.id.thumbnail)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Tapping the thumbnail finishes the enhance screen and starts the picker; that started
        // intent then opens the picker with the enhance screen as its caller.
        assertTrue(enhance.isFinishing)
        val picker = ImagePickerActivityTest.openPicker(shadowOf(enhance).nextStartedActivity, enhance.componentName)
        val again = Robolectric.buildActivity(EnhanceImageActivity::class.java, ImagePickerActivityTest.pickInStandardQuality(picker, 2)).setup().get()
        idleUntil("the new photo enhanced") { again.enhanced() }

        // The enhanced photo is the blue one picked after the save.
        val result = processor.loadBitmap(again.viewModel.pathFlow.value!!)
        // Checks the centre pixel with margins (blue above 200, red below 50) rather than for
        // equality, and puts the pixel's hex in the failure message.
        val pixel = result.getPixel(result.width / 2, result.height / 2)
        assertTrue("#" + Integer.toHexString(pixel), Color.blue(pixel) > 200 && Color.red(pixel) < 50)
    }
}
