package app.home.ui

import android.os.Bundle
import androidx.compose.runtime.MutableState
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlin.jvm.internal.Lambda

/**
 * Click handler lambda for the service popup.
 * Variant 0 hides the popup, any other variant shows it; each logs its analytics event.
 */
class PopupActionLambda(
    private val owner: ServicePopupState,
    private val visibleState: MutableState<Boolean>,
    private val variant: Int
) : Lambda<Unit>(0), Function0<Unit> {

    /**
     * Handles the click action based on the variant type.
     */
    fun handleClick() {
        // Each branch updates visibility first and then logs. The state change therefore happens
        // even if the analytics call throws.
        when (variant) {
            0 -> {
                // Close popup action
                visibleState.value = false
                // An empty Bundle logs the event with no parameters.
                val bundle = Bundle()
                Firebase.analytics.logEvent("POPUP_SERVICE_SELECTOR_CLICK_CLOSE", bundle)
            }
            else -> {
                // Open popup action (default)
                visibleState.value = true
                val bundle = Bundle()
                Firebase.analytics.logEvent("HOMEPAGE_CLICK_MORE_SERVICE", bundle)
            }
        }
    }

    /**
     * Every variant delegates to handleClick, which does its own branching on variant.
     */
    override fun invoke() {
        when (variant) {
            0 -> handleClick()
            else -> handleClick()
        }
    }
}
