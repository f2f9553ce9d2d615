/*
 * Two fixed PickupError answers for a failed pick, plus a helper that collects a flow only while
 * its owner is started.
 */
package ixvelio.app.remove.screen.profilephoto

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import ui.state.PickupError

/** The passport screen's answer to a failed pick: process the photo again. */
object RetryEvent : PickupError

/** The passport screen's answer to a failed pick: close the screen. */
object CloseEvent : PickupError

/** Collects flow while owner is at least started, running action on each value. */
fun <T> collectWhenStarted(flow: Flow<T>, owner: LifecycleOwner, action: (T) -> Unit) {
    owner.lifecycleScope.launch {
        // Collection is cancelled when the owner drops below STARTED and begins again on return,
        // so a cold flow restarts from its first value.
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { action(it) }
        }
    }
}
