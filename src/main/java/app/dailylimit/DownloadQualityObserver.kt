/*
 * Is itself a suspend function of Int, so it can be passed wherever such a function is expected.
 * With 25 the badge shows, formatted with 25; with 0 or less it is hidden, though its text is
 * still updated.
 */
package app.dailylimit

import androidx.core.view.isVisible
import dialog.DownloadEnhanceImageFragment
import ixvelio.app.remove.R

/** Shows the plans' sale on the download choice's best quality option, only while there is a discount. */
internal class DownloadQualityObserver(private val dialog: DownloadEnhanceImageFragment) : suspend (Int) -> Unit {
    override suspend fun invoke(discountPercent: Int) {
        dialog.binding.tvSale.isVisible = discountPercent > 0
        dialog.binding.tvSale.text = dialog.getString(R.string.premium_plan_badge_sale, discountPercent)
    }
}
