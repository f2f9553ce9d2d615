package callback

import app.base.BaseActivity
import save.SaveResult

/** The saved-image popup's share button: shares the saved image (kind is the caller's selector, 10). */
class PairAction(
    private val kind: Int,
    private val saveResult: SaveResult?,
    private val activity: BaseActivity,
) : () -> Unit {
    override fun invoke() {
        activity.shareImage(saveResult?.uri)
    }
}
