/*
 * Fits the save-result layout to the system bars on each insets pass. It gives `statusBar` the
 * height of the top inset, keeping its layout height when that inset is 0. It sets
 * `contentLayout`'s bottom margin to the bottom inset and returns the insets unchanged.
 */
package app.dailylimit

import android.view.View
import android.view.WindowInsets
import android.widget.LinearLayout
import app.binding.DialogSaveFinishBinding

class StatusBarInsetsListener(val binding: DialogSaveFinishBinding) :
    View.OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        binding.let {
            val parms = it.statusBar.layoutParams as LinearLayout.LayoutParams
            if (insets.systemWindowInsetTop != 0) {
                parms.height = insets.systemWindowInsetTop
            }
            it.statusBar.layoutParams = parms

            val parms2 = it.contentLayout.layoutParams as LinearLayout.LayoutParams
            parms2.bottomMargin = insets.systemWindowInsetBottom
            it.contentLayout.layoutParams = parms2
        }
        return insets
    }
}
