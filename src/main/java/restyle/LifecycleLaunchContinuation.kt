package restyle

import androidx.lifecycle.p_2
import com.bumptech.glide.f_2
import ixvelio.app.remove.screen.restyle.RestyleActivity

/**
 * The observer runs only while the activity is at least STARTED.
 */
private suspend fun RestyleActivity.lifecycleLaunchContinuation() {
    // Runs the state observer with the STARTED lifecycle state
    f_2.s0(this, p_2.STARTED) { restyleStateObserver() }
}
