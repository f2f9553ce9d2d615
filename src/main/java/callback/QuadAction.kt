package callback

import app.base.BaseActivity
import save.SaveResult

/**
 * The saved-image popup's service list (kind 4): the service picked there (its name) is opened next, as the
 * picker's choice of another service is (BaseActivity.setResultService).
 */
class QuadAction(
    private val sessionId: String?,
    private val imageId: String?,
    private val activity: BaseActivity,
    private val saveResult: SaveResult?,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(service: Any?) {
        if (service !is String) return
        activity.dismissAllDialogs()
        activity.setResultService(service)
        activity.finish()
    }
}
