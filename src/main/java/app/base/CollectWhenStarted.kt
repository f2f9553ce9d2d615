package app.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class CollectWhenStarted(
    private val owner: BaseActivity,
) {
    /**
     * Runs RemoveBackgroundViewState each time the activity reaches STARTED, through
     * repeatOnLifecycle.
     */
    suspend fun run(): Unit =
        owner.repeatOnLifecycle(Lifecycle.State.STARTED, RemoveBackgroundViewState(owner))

}
