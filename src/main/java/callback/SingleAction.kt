package callback

import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.base.delayThenClearPending
import kotlinx.coroutines.launch

/**
 * Dismiss listener of the optional-update dialog (kind 19): once it closes, the screen goes on as when no update
 * is offered.
 */
class SingleAction(
    private val activity: BaseActivity,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        activity.lifecycleScope.launch { activity.delayThenClearPending() }
    }
}
