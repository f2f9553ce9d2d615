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
