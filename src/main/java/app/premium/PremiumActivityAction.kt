/*
 * Binds the premium screen and a variant into a plain () -> Unit. Each invoke goes back, asks the
 * screen's view model to sync the subscription, or opens the store's subscription page through an
 * ACTION_VIEW intent.
 */
package app.premium

import android.content.Intent
import android.net.Uri
import ixvelio.app.remove.screen.premium.PremiumPlanActivity

/**
 * The premium screen's own actions (missing from the tree; written from its caller): variant 1 closes the screen,
 * 2 restores the store's purchases, 3 opens the store's subscription settings.
 */
class PremiumActivityAction(
    private val activity: PremiumPlanActivity,
    private val variant: Int,
) : () -> Unit {
    override fun invoke() {
        // Any variant other than 1 and 2 opens the store page.
        when (variant) {
            1 -> activity.onBackPressed()
            2 -> activity.viewModel.syncSubscription()
            else -> activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions")))
        }
    }
}
