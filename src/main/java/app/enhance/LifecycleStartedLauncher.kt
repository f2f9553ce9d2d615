/*
 * Runs EnhanceLaunchCollector each time the activity reaches STARTED. repeatOnLifecycle cancels it
 * when the activity stops, and run suspends until the activity is destroyed.
 */
package app.enhance

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity

internal class LifecycleStartedLauncher(
    private val activity: EnhanceImageActivity,
) {
    suspend fun run() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            EnhanceLaunchCollector(activity, null).invoke(this, null)
        }
    }
}
