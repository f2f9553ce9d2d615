/*
 * Runs one home screen action per sourceId when invoked: 0 calls launch(null) on the navigator's
 * popups, 1 opens the premium plan screen tagged home_pro_icon, 2 opens settings, and each of
 * these then logs a Firebase event with an empty Bundle. Any other id removes the head of the view
 * model's popup queue. instance must be a HomeNavigator for ids 0 to 2 and a HomeViewModel
 * otherwise, or the cast throws.
 */
package app.home.ui

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import android.content.Intent
import android.os.Bundle
import kotlinx.coroutines.flow.MutableStateFlow
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import ixvelio.app.remove.screen.setting.SettingActivity

class HomeActionFunction(
    private val instance: Any?,
    val sourceId: Int
) : () -> Unit {

    fun perform() {
        when (sourceId) {
            0 -> {
                val instanceRef = instance as HomeNavigator
                val bundle = Bundle()
                instanceRef.popups.launch(null)
                val eventName = "POPUP_SERVICE_SELECTOR_CLICK_BANNER"
                Firebase.analytics.logEvent(eventName, bundle)
            }
            1 -> {
                val instanceRef = instance as HomeNavigator
                val argsBundle = Bundle()
                val context = instanceRef.context
                context.startActivity(PremiumPlanActivity.newIntent(context, "home_pro_icon", false))
                val eventName = "HOMEPAGE_CLICK_PRO_BUTTON"
                Firebase.analytics.logEvent(eventName, argsBundle)
            }
            2 -> {
                val instanceRef = instance as HomeNavigator
                val bundle = Bundle()
                val context = instanceRef.context
                context.startActivity(Intent(context, SettingActivity::class.java))
                val eventName = "HOMEPAGE_CLICK_SETTING"
                Firebase.analytics.logEvent(eventName, bundle)
            }
            else -> {
                val viewModel = instance as HomeViewModel
                // Drop the first queued popup
                val queue: MutableStateFlow<PopupUiState> = viewModel.popupState

                // Works on a copy so the list inside the current state is not changed; an empty
                // queue still has a new empty state written.
                val currentQueue = queue.value.popups.toMutableList()

                // Remove first element if not empty
                if (!currentQueue.isEmpty()) {
                    currentQueue.removeAt(0)
                }

                var existing: PopupUiState
                // The list is built once before the loop, so each retry rereads the state only for
                // compareAndSet and writes that same list.
                do {
                    existing = queue.value
                } while (!queue.compareAndSet(existing, PopupUiState(currentQueue)))
            }
        }
    }

    override fun invoke() {
        perform()
    }

}
