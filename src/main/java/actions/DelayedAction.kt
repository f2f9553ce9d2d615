/*
 * Moves the app from the splash activity to the home activity: invoking it starts
 * HomeComposeActivity with shouldOpenPremium in the intent, then finishes the splash activity.
 */
package actions

import android.content.Intent
import ixvelio.app.remove.screen.home.HomeComposeActivity
import ixvelio.app.remove.screen.splash.SplashScreenActivity

/**
 * The splash screen's step on to home (kind 2; missing from the tree, written from its caller): home opens, told
 * whether to offer the premium plans, and the splash leaves the back stack.
 */
class DelayedAction(
    private val activity: SplashScreenActivity,
    private val shouldOpenPremium: Boolean,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val intent = Intent(activity, HomeComposeActivity::class.java)
        // The flag travels under this key, so the home screen must read the same key to get it.
        intent.putExtra("bundle_should_open_premium", shouldOpenPremium)
        activity.startActivity(intent)
        activity.finish()
    }
}
