package app.base

import android.content.Context
import androidx.lifecycle.ViewModel
import app.auth.ImageRepository
import app.remove.erase.ImageProcessor
import com.android.billingclient.api.Purchase
import com.facebook.internal.y_2
import com.google.gson.Gson
import ixvelio.app.remove.data.SaveCounter
import ixvelio.app.remove.repository.SubscriptionRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import ui.state.ErrorAction
import ui.state.ErrorState
import ui.state.ErrorType
import ui.state.PlainState
import ui.state.ScreenState

/**
 * Base of the app's view models: the image processor, the billing repository, the app context and the backend client,
 * and the pro state that follows the user's purchases.
 */
abstract class BaseViewModel(
    val imageProcessor: ImageProcessor,
    val subscriptionRepository: SubscriptionRepository,
    val context: Context,
    val imageRepository: ImageRepository
) : ViewModel() {

    /** The screen's loading state. */
    val screenState = MutableStateFlow<ScreenState>(PlainState.DEFAULT)

    /** One-off events for the screen (the picked image's progress, errors), kept until the screen takes them. */
    val actionChannel = Channel<Any>(Channel.UNLIMITED)

    fun imageProcessor(): ImageProcessor = imageProcessor

    /** Shows the error of a failed job (no connection for code 1600, otherwise a failed backend call), then runs then. */
    suspend fun showError(errorCode: Int, then: () -> Unit) {
        actionChannel.send(ErrorState(if (errorCode == 1600) ErrorType.NETWORK else ErrorType.API, null, null))
        then()
    }
    /** Whether the user has an active purchase. */
    val isPremium: Boolean get() = y_2.K()

    /** Today's saves per service, once read from the store; null until then. */
    var saveCounter: SaveCounter? = null

    /** Keeps the counter as today's saves, in memory and in the preferences. */
    suspend fun persistSaveCounter(counter: SaveCounter) {
        saveCounter = counter
        y_2.U(y_2.t(), "SAVE_COUNTER", Gson().toJson(counter))
    }

    /**
     * Stores the pro state for the active purchase, or clears it when there is none. A purchase that does not renew
     * is the lifetime plan.
     */
    fun handleActivePurchase(activePurchase: Pair<Purchase, *>?) {
        val purchase = activePurchase?.first
        val preferences = y_2.t()
        y_2.V(preferences, "IS_PREMIUM", purchase != null)
        y_2.V(preferences, "IS_LIFETIME", purchase?.isAutoRenewing == false)
        y_2.U(preferences, "PRODUCT_ID", purchase?.products?.firstOrNull())
        y_2.U(preferences, "ORDER_ID", purchase?.orderId)
        y_2.U(preferences, "PURCHASE_TOKEN", purchase?.purchaseToken)
    }
}
