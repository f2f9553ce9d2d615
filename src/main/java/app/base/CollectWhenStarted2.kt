package app.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

/**
 * While the activity is started, its block (ScopedLaunchContinuation) collects the view model's secondary flow.
 */
@Suppress("UNCHECKED_CAST")
suspend fun BaseActivity.collectWhenStarted2() {
    repeatOnLifecycle(Lifecycle.State.STARTED, ScopedLaunchContinuation(this, null) as suspend CoroutineScope.() -> Unit)
}
