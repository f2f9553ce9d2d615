/*
 * A callable that leaves the splash screen. Type 0 opens OnboardingActivity, and any other value
 * opens the premium plan screen with "splash_screen" as its source.
 */
package splash

import android.content.Intent
import ixvelio.app.remove.screen.onboarding.OnboardingActivity
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import ixvelio.app.remove.screen.splash.SplashScreenActivity

class SplashNavigationAction(
    private val activity: SplashScreenActivity,
    private val activityType: Int
) : () -> Unit {
    override fun invoke() {
        when (activityType) {
            0 -> {
                val intent = Intent(activity, OnboardingActivity::class.java)
                activity.startActivity(intent)
                // Calling finish removes the splash screen from the back stack, so pressing back
                // does not return to it.
                activity.finish()
            }
            else -> {
                val intent = PremiumPlanActivity.newIntent(activity, "splash_screen", false)
                activity.startActivity(intent)
                activity.finish()
            }
        }
    }
}
