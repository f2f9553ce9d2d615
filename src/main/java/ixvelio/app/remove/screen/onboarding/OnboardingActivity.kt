package ixvelio.app.remove.screen.onboarding

import android.os.Bundle

import androidx.activity.ComponentActivity

import com.bumptech.glide.e_2

import compose.setComposeContent

import ui.OnboardingScreenContent

/**
 * OnboardingActivity — plain JVM class (NOT @Composable).
 * Lifecycle methods must not be @Composable.
 * [OnboardingScreenContent] is the @Composable called from within [setComposeContent].
 */
class OnboardingActivity : ComponentActivity() {
    /**
     * Window setup runs after super.onCreate and before the Compose content is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        e_2.s0(window, false)
        setComposeContent {
            // The activity itself is passed down so the screen content can act on it.
            OnboardingScreenContent(activity = this)
        }
    }
}
