package ixvelio.app.remove.screen.splash

import android.os.Looper
import android.view.View
import com.facebook.internal.y_2
import com.google.android.gms.ads.AdActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import splash.HomeState
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SplashScreenActivityTest {

    @Test
    fun launcherRunsTheSplashFlowToHome() {
        val activity = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        // The remote config fetch and the purchase restore each give up after 10 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))

        // The backend's settings show a splash ad on every start; the flow waits until it is closed.
        val adIntent = shadowOf(activity).nextStartedActivity
        assertEquals(AdActivity::class.java.name, adIntent.component?.className)
        assertNull(activity.viewModel.navigationEvent.value)
        val ad = Robolectric.buildActivity(AdActivity::class.java, adIntent).setup()
        ad.get().finish()
        ad.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()

        // An ad was shown, so home is not asked to open the premium screen.
        assertEquals(HomeState(false), activity.viewModel.navigationEvent.value)
        val progress = activity.findViewById<View>(ixvelio.app.remove.R.id.loadingProgress)!!
        assertEquals(View.GONE, progress.visibility)
        assertEquals(1L, y_2.x(y_2.t(), "SESSION_COUNTER"))
    }
}
