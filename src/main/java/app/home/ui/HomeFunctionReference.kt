/*
 * Click handler bound to a HomeNavigator and chosen by type: 0 takes a service use case item, and
 * other types take a String that handleAction routes. For type 1 the string is a deep link, opened
 * and then logged as a top banner click under deeplink; for other non-zero types it goes to
 * openService with no event.
 */
package app.home.ui

import androidx.core.os.bundleOf
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.facebook.internal.y_2
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import ixvelio.app.remove.screen.home.service.model.HomeServiceUseCaseItem

class HomeFunctionReference(
    private val outerThisRef: HomeNavigator,
    val type: Int
) : (Any) -> Unit {

    fun handleAction(actionType: String) {
        when (this.type) {
            1 -> {
                outerThisRef.openDeepLink(actionType)
                val arg1 = "deeplink" to actionType
                Firebase.analytics.logEvent("HOMEPAGE_CLICK_TOP_BANNER", bundleOf(arg1))
            }
            else -> {
                outerThisRef.openService(actionType)
            }
        }
    }

    override fun invoke(param1: Any) {
        when (type) {
            0 -> {
                val useCaseItem = param1 as HomeServiceUseCaseItem
                if (useCaseItem.showProIcon && !y_2.K()) {
                    val context = outerThisRef.context
                    val proIconIntent = PremiumPlanActivity.newIntent(context, "home_service_use_case_pro_icon", false)
                    val useCaseId = useCaseItem
                    // The whole item is stored under KEY_SERVICE_USE_CASE_ID, and the intent is
                    // started through the navigator's launcher.
                    proIconIntent.putExtra("KEY_SERVICE_USE_CASE_ID", useCaseId)
                    outerThisRef.launcher.launch(proIconIntent)
                } else {
                    outerThisRef.openDeepLink(useCaseItem.deepLink)
                }
                // Logged on both paths, with the item's title under usecase_name.
                val title = useCaseItem.title
                val arg1 = "usecase_name" to title
                Firebase.analytics.logEvent("HOMEPAGE_CLICK_USECASE", bundleOf(arg1))
            }
            else -> {
                // An argument that is not a String throws ClassCastException here.
                handleAction(param1 as String)
            }
        }
    }

}
