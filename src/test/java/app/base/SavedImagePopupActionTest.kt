package app.base

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.core.content.IntentCompat
import app.dailylimit.PremiumPlanDialog
import app.dailylimit.ShareDialogFragment
import com.facebook.internal.y_2
import ixvelio.app.remove.R
import ixvelio.app.remove.ServiceHost
import ixvelio.app.remove.StandInBackend
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import navigation.ActivityIntents
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import save.SaveResult
import session.SessionFlags

/** The "image saved" popup as BaseActivity.showSavedImagePopup wires its buttons after a save (issue 19). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SavedImagePopupActionTest {
    @get:Rule
    val backend = StandInBackend()

    @After
    fun stopDependencyInjection() = stopKoin()

    private val saved = Uri.parse("content://media/external/images/media/7")

    /** Shows the popup on the screen after a save of [saved] and taps the button. */
    private fun BaseActivity.tapInSavedPopup(button: Int) {
        showSavedImagePopup(SaveResult(saved), "session", "image")
        shadowOf(Looper.getMainLooper()).idle()
        supportFragmentManager.fragments.filterIsInstance<PremiumPlanDialog>().last()
            .requireView().findViewById<View>(button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun screen() = Robolectric.buildActivity(ServiceHost::class.java).setup().get()

    private fun BaseActivity.shareDialogs() = supportFragmentManager.fragments.count { it is ShareDialogFragment }

    @Test
    fun newImageOpensThePickerForTheSameService() {
        val intent = Intent(RuntimeEnvironment.getApplication(), EnhanceImageActivity::class.java)
            .putExtra("ARG_PICKER_IS_CLOSED", true)
        val enhance = Robolectric.buildActivity(EnhanceImageActivity::class.java, intent).setup().get()

        enhance.tapInSavedPopup(R.id.thumbnail)

        assertEquals("enhance_image", shadowOf(enhance).nextStartedActivity.getStringExtra(ActivityIntents.EXTRA_SERVICE))
        assertTrue(enhance.isFinishing)
    }

    @Test
    fun shareSendsTheSavedImage() {
        val screen = screen()
        screen.tapInSavedPopup(R.id.tabs)

        val chooser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = IntentCompat.getParcelableExtra(chooser, Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals(saved, IntentCompat.getParcelableExtra(share, Intent.EXTRA_STREAM, Uri::class.java))
    }

    @Test
    fun closingOffersAFreeUserToShareTheAppOnce() {
        SessionFlags.shareDialogShown = false
        val screen = screen()

        screen.tapInSavedPopup(R.id.closeButton)
        screen.tapInSavedPopup(R.id.closeButton)

        assertEquals(1, screen.shareDialogs())
    }

    @Test
    fun closingNeverOffersAPremiumUserToShareTheApp() {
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
        assertEquals("download_image_banner", premium.getStringExtra("source"))
    }
}
