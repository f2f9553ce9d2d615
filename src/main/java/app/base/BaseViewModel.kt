/*
 * Holds what every screen's view model shares: a loading state, two channels of one-off events,
 * today's save counts against the free daily limits, and the pro state. Each picked-image entry
 * point launches one service's preparation in viewModelScope, and failures reach the screen as
 * ErrorState values on actionChannel. A save passes the limit check when the user is pro, when a
 * rewarded ad has granted a pass, or when today's stored count is under the Remote Config limit;
 * persistSaveCounter spends the pass. Two collectors started in init run until the view model is
 * cleared.
 */
package app.base

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.editor.models.AvailableSavingCounter
import app.auth.ImageRepository
import app.remove.erase.ImageProcessor
import com.android.billingclient.api.Purchase
import app.remove.erase.RemoteConfigManager
import com.facebook.internal.SaveCounterStore
import com.facebook.internal.y_2
import ixvelio.app.remove.data.DailyLimitUsageConfig
import ixvelio.app.remove.data.SaveCounter
import ixvelio.app.remove.repository.SubscriptionRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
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

    /**
     * Returns the same object as the imageProcessor property.
     */
    fun imageProcessor(): ImageProcessor = imageProcessor

    /** The screen's one-off events as a flow, for the activity to take one by one (BaseActivity collects it). */
    val primaryFlow: Flow<Any> get() = actionChannel.receiveAsFlow()

    /** The errors of the screen's requests (the enhance request's), each shown once. */
    val errorChannel = Channel<ErrorState>(Channel.BUFFERED)

    /** The errors as a flow: BaseActivity shows them while it is started (CollectSecondaryFlow). */
    val secondaryFlow: Flow<ErrorState> get() = errorChannel.receiveAsFlow()

    // A photo picked through one of BaseActivity's launchers is prepared for the screen that launcher serves.
    fun openPickedImage(uri: Uri) { viewModelScope.launch { ProcessGalleryImage(this@BaseViewModel, uri)() } }
    fun replaceWithPickedImage(uri: Uri) { viewModelScope.launch { PickForEnhance(this@BaseViewModel, uri).run() } }
    fun usePickedFile(uri: Uri) { viewModelScope.launch { PickForObjectRemoval(this@BaseViewModel, uri).run() } }
    fun addPickedImage(uri: Uri) { viewModelScope.launch { PickForRemoveBackground(this@BaseViewModel, uri).run() } }
    /**
     * Restyle and sky-wizard picks call suspend members instead of a Pick object; every pick gets
     * its own launch, so two quick picks run side by side.
     */
    fun applyPickedImage(uri: Uri) { viewModelScope.launch { processRestyleImage(uri) } }
    fun loadPickedImage(uri: Uri) { viewModelScope.launch { PickForEditor(this@BaseViewModel, uri).run() } }
    fun importPickedImage(uri: Uri) { viewModelScope.launch { processSkyWizardImage(uri) } }
    fun onPickCancelled() { viewModelScope.launch { emitPickCancelled() } }

    /** Shows the error of a failed job (no connection for code 1600, otherwise a failed backend call), then runs then. */
    suspend fun showError(errorCode: Int, then: () -> Unit) {
        // Example: 1600 gives NETWORK, while 0 or any other code gives API; no retry action is
        // attached.
        actionChannel.send(ErrorState(if (errorCode == 1600) ErrorType.NETWORK else ErrorType.API, null, null))
        // actionChannel is unlimited, so send never suspends and then runs straight after the
        // error is queued.
        then()
    }
    /** Whether the user has an active purchase. */
    val isPremium: Boolean get() = y_2.K()

    /** Today's saves per service, as the store last gave them. */
    @JvmField
    var saveCounter: SaveCounter? = SaveCounterStore.saveCounterFlow().value

    /** The saves left today per service; null fields are unlimited (every field for a pro user). */
    @JvmField
    val availableSavingCounter = MutableStateFlow(AvailableSavingCounter(null, null, null, null, null, null, null, null, null))

    /**
     * Both collectors stop with viewModelScope; collectLatest cancels a handler still running when
     * a newer value arrives, so only the latest value is fully handled.
     */
    init {
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch {
            SaveCounterStore.saveCounterFlow().collectLatest(SaveCounterUpdater(this@BaseViewModel, null) as suspend (SaveCounter) -> Unit)
        }
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch {
            y_2.L().collectLatest(BannerVisibilityCollector(this@BaseViewModel, null) as suspend (Boolean) -> Unit)
        }
    }

    /** Whether a rewarded ad was watched to the end: the next save goes through past today's free limit. */
    @JvmField
    var rewardGranted = false

    /** The user watched a rewarded ad to the end (the screens' "watch an ad to save" offer). */
    fun onAdRewarded() {
        // Stays set until persistSaveCounter clears it, so one ad covers the next stored save.
        rewardGranted = true
    }

    /** The free saves per day of each service (DAILY_LIMIT_USAGE); a service without one is unlimited. */
    fun getSaveLimit(): DailyLimitUsageConfig = RemoteConfigManager.dailyLimitUsageConfig

    /** Whether today's free saves of the service are used up; never for a pro user or a service without a limit. */
    fun isLimitReached(service: String): Boolean {
        // Example: with rewardGranted true, every service passes, whatever its count.
        if (isPremium || rewardGranted) return false
        val limit = getSaveLimit().getCounter(service) ?: return false
        // Reads the store's current value, not the saveCounter field; example: limit 3 with 3
        // saves today gives true, and with 2 gives false.
        return SaveCounterStore.saveCounterFlow().value.getCounter(service) >= limit
    }

    /** Counts a saved image of the service toward today's free saves (not for a pro user). */
    fun onImageSaved(service: String) {
        // The update is launched and not awaited, and it is dropped if the view model is cleared
        // before it runs.
        viewModelScope.launch { updateSaveCounter(service) }
    }

    /** Keeps the counter as today's saves, in memory and in the store. */
    suspend fun persistSaveCounter(counter: SaveCounter) {
        // Clearing the pass here makes the next save face the daily limit again.
        rewardGranted = false
        saveCounter = counter
        SaveCounterStore.updateSaveCounter(counter)
    }

    /**
     * Stores the pro state for the active purchase, or clears it when there is none. A purchase that does not renew
     * is the lifetime plan.
     */
    fun handleActivePurchase(activePurchase: Pair<Purchase, *>?) {
        val purchase = activePurchase?.first
        val preferences = y_2.t()
        y_2.V(preferences, "IS_PREMIUM", purchase != null)
        // Only a real purchase that doesn't renew gives true; no purchase gives null == false,
        // which is false.
        y_2.V(preferences, "IS_LIFETIME", purchase?.isAutoRenewing == false)
        // Only the first product id is kept; the value is null when there is no purchase or it
        // lists no products.
        y_2.U(preferences, "PRODUCT_ID", purchase?.products?.firstOrNull())
        y_2.U(preferences, "ORDER_ID", purchase?.orderId)
        y_2.U(preferences, "PURCHASE_TOKEN", purchase?.purchaseToken)
    }
}
