package bitmap

import ixvelio.app.remove.screen.home.service.model.HomeServiceItem

/**
 * Rules for the home's service sections.
 */
object BitmapUtils {
    /**
     * HOME_USECASES_CONFIG carries no flag for it, so the section that offers the premium plan (id "premium") is the
     * one a pro user has no use for.
     */
    @JvmStatic
    fun isHiddenForPro(item: HomeServiceItem): Boolean = item.id == "premium"
}
