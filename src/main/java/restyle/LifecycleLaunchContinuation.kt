package restyle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import ixvelio.app.remove.screen.restyle.RestyleActivity

/**
 * The observer runs only while the activity is at least STARTED.
 */
internal suspend fun RestyleActivity.lifecycleLaunchContinuation() {
    // Runs the state observer with the STARTED lifecycle state
    repeatOnLifecycle(Lifecycle.State.STARTED) { restyleStateObserver() }
}
