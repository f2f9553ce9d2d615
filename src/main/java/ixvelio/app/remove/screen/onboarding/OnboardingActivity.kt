package ixvelio.app.remove.screen.onboarding

import android.os.Bundle

import androidx.activity.ComponentActivity

import androidx.activity.compose.setContent
import androidx.core.view.WindowCompat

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
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            // The activity itself is passed down so the screen content can act on it.
            OnboardingScreenContent(activity = this)
        }
    }
}
