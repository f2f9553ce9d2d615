/*
 * One function object serves three callback kinds, chosen by the constructor's kind. Each branch
 * casts the untyped value to what it needs: Drawable for kind 1 and Boolean for any kind other
 * than 0 and 1. A value of the wrong type therefore throws. Kind 0 compares with true, so a null
 * value is simply ignored.
 */
package ixvelio.app.remove.screen.skywizard

import android.graphics.drawable.Drawable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * The Sky Wizard's callbacks, by kind: 0 the rewarded ad's end (earned: the save goes through past the limit), 1 a
 * chosen sky shown (its average colour becomes the filter's colour), 2 the sky's loading flag (the chosen card's
 * spinner). (Missing from the tree; written from its callers.)
 */
class SkyWizardCallback(private val activity: SkyWizardActivity, private val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        val viewModel = activity.viewModel
        when (kind) {
            // A false or null value does nothing, so neither the reward nor the background job is
            // started.
            0 -> if (value == true) {
                viewModel.onAdRewarded()
                viewModel.startBackgroundJob()
            }
            1 -> (viewModel.state as MutableStateFlow<SkyWizardUiModel>).update {
                SkyWizardUiModel.copy(it, null, null, null, 0, null, 0f, 0f, averageColor(value as Drawable), null, null, false, false, null, 8191 - 128)
            }
            else -> activity.backgroundController.loading = value as Boolean
        }
    }
}
