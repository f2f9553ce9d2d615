package app.base

import androidx.lifecycle.Lifecycle
import com.bumptech.glide.repeatOnLifecycle2

class CollectWhenStarted(
    private val owner: BaseActivity,
) {
    /**
     * Runs RemoveBackgroundViewState each time the activity reaches STARTED, through
     * repeatOnLifecycle2.
     */
    suspend fun run(): Unit =
        owner.repeatOnLifecycle2(Lifecycle.State.STARTED, RemoveBackgroundViewState(owner))

}
