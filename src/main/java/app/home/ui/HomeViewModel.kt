/*
 * Holds the home screen's flows and starts its background work. uiState starts with empty lists,
 * and its last field is read once from y_2.K(); popupState starts with no popups. start launches
 * six independent coroutines in viewModelScope, which are cancelled together when the view model
 * is cleared.
 */
package app.home.ui

import ads2.AdsManager
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.auth.ImageRepository
import app.base.BaseViewModel
import app.remove.erase.ImageProcessor
import clock.Clock
import com.facebook.internal.SaveCounterStore
import com.facebook.internal.y_2
import ixvelio.app.remove.repository.SubscriptionRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The home screen's state: the service lists and banners, the pro state, the onboarding flag and the popup queue.
 */
class HomeViewModel(
    imageProcessor: ImageProcessor,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    imageRepository: ImageRepository,
    @JvmField val adsManager: AdsManager,
    clock: Clock,
) : BaseViewModel(imageProcessor, subscriptionRepository, context, imageRepository) {

    @JvmField
    val uiState = MutableStateFlow(
        HomeUiState(emptyList<Any>(), emptyList<Any>(), emptyList<Any>(), emptyList<Any>(), emptyList<Any>(), false, false, y_2.K())
    )

    val popupState = MutableStateFlow(PopupUiState(emptyList<Any>()))

    /** What SaveCounterUpdater reads: the save counter's store and the network time (null until it has synced). */
    class Setting(private val clock: Clock) {
        // Refers to the shared SaveCounterStore object, not to a copy of its own.
        val saveCounterRepository = SaveCounterStore
        fun currentTime(): Long? = clock.now()
    }

    val setting = Setting(clock)

    /** Starts today's save counter afresh on a new day, loads the services and the banner ad, follows the pro state and schedules the onboarding. */
    fun start() {
        // Each launch is its own child of viewModelScope, whose supervisor job keeps a failure in
        // one from cancelling the others; the order only decides which starts first.
        viewModelScope.launch { SaveCounterUpdater(this@HomeViewModel)() }
        // Only the services load runs on Dispatchers.IO; the others start on the scope's main
        // dispatcher.
        viewModelScope.launch(Dispatchers.IO, block = HomeServicesLoader(this, context, null) as suspend CoroutineScope.() -> Unit)
        viewModelScope.launch(block = BannerAdLoader(this, null) as suspend CoroutineScope.() -> Unit)
        viewModelScope.launch(block = HomeRefreshCoroutine(this))
        viewModelScope.launch { OnboardingFlagCoroutine(this@HomeViewModel) }
        viewModelScope.launch(block = OnboardingPopupCoroutine(this))
    }
}
