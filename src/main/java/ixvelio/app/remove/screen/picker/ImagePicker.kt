/*
 * Routes a save request either straight to the callback or to the premium plan screen.
 */
package ixvelio.app.remove.screen.picker

import app.base.BaseActivity
import com.facebook.internal.y_2
import ixvelio.app.remove.screen.premium.PremiumPlanActivity

/**
 * What the Super Erase result screen keeps as its photoPicker (missing from the tree; written from its one caller,
 * ResultClickListener's save): whether the result may be saved.
 */
class ImagePicker(private val activity: BaseActivity) {

    /** A premium user's save goes on at once (onResult(true)); anyone else gets the premium screen instead. */
    fun pick(onResult: (Boolean) -> Unit) {
        // When y_2.K() is false, onResult is never called. Instead the premium screen opens with
        // the source "super_erase_result" and the false flag.
        if (y_2.K()) onResult(true) else activity.startActivity(PremiumPlanActivity.newIntent(activity, "super_erase_result", false))
    }
}
