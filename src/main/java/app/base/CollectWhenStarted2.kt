package app.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * The block is empty, so this only suspends while the lifecycle repeats and collects nothing.
 */
suspend fun BaseActivity.collectWhenStarted2() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
    }
}
