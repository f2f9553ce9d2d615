/*
 * Handles a chosen service name: both branches open it through the navigator and then log a
 * Firebase event with the name under service_mode. Type 0 logs it as a popup selector click, and
 * any other type logs it as a homepage click.
 */
package app.home.ui

import androidx.core.os.bundleOf
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

class ServiceSelectLambda(
    val outerThisRef: HomeNavigator,
    val capturedParam: ServicePopupState,
    val type: Int
) : (String) -> Unit {

    override fun invoke(service: String) {
        when (type) {
            0 -> {
                val serviceType = service
                // Opening comes before logging, so an exception from openService means no event is
                // logged.
                outerThisRef.openService(serviceType)
                // Log event
                val arg1 = "service_mode" to serviceType
                val arg2 = bundleOf(arg1)
                Firebase.analytics.logEvent("POPUP_SERVICE_SELECTOR_CLICK_SERVICE", arg2)
            }
            else -> {
                val serviceType = service
                outerThisRef.openService(serviceType)
                val arg1 = "service_mode" to serviceType
                val arg2 = bundleOf(arg1)
                Firebase.analytics.logEvent("HOMEPAGE_CLICK_SERVICE", arg2)
            }
        }
    }

}
