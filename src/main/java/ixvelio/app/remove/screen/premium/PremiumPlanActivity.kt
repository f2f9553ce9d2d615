package ixvelio.app.remove.screen.premium

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.withStarted

import app.base.BaseActivity

import app.premium.PlanScreenContent
import app.premium.PlanStateCollector
import app.premium.PlanStateObserver
import app.premium.Subscription
import app.premium.SubscriptionViewModel
import app.premium.copy
import app.premium.loadPremiumPlans
import app.premium.processReportedPurchases

import com.facebook.internal.y_2
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

import app.remove.erase.RemoteConfigManager
import velvavel.result.ScreenCallback
import premium.PremiumState

class PremiumPlanActivity : BaseActivity() {

    private val subscriptionViewModel: SubscriptionViewModel by viewModel()
    override fun getViewModel() = subscriptionViewModel

    override fun onBackPressed() {
        super.onBackPressed()
        val bundle = Bundle()
        Firebase.analytics.logEvent("PREMIUM_PLAN_CLICK_BACK", bundle)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // A missing source is logged as an empty string so the launch event always carries the
        // key.
        val source = intent.getStringExtra("source") ?: ""
        val launchBundle = Bundle()
        launchBundle.putAll(bundleOf("source" to source))
        Firebase.analytics.logEvent("PREMIUM_PLAN_LAUNCH", launchBundle)

        val enablePopup = intent.getBooleanExtra("enable_popup", false)
        viewModel.let { subVm ->
            val switchOn = if (enablePopup) {
                if (RemoteConfigManager.onboardingPlanConfig?.showToggle == true) {
                    RemoteConfigManager.onboardingPlanConfig?.switchOn == true
                } else {
                    true
                }
            } else {
                true
            }
            subVm.uiState.update {
                it.copy(isPopupMode = enablePopup, switchOn = switchOn)
            }
        }

        if (enablePopup) {
            val popupBundle = Bundle()
            Firebase.analytics.logEvent("PREMIUM_PLAN_POPUP_SHOW", popupBundle)
        }

        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            PlanScreenContent(this)
        }

        // The purchases the view model hands on (a purchase made here, or found by the sync) bring the success popup.
        lifecycleScope.launch { PlanStateCollector(this@PremiumPlanActivity)() }
        // A purchase that the store reports while the screen is open is handed on as the selected plan's.
        lifecycleScope.launch { processReportedPurchases(viewModel) { viewModel.uiState.value.selectedBillingPlan } }

        viewModel.liveData.observe(this) { subscription ->
            handleSubscription(subscription)
        }

        val subscriptionViewModel = viewModel
        // The stored subscription type is read in both branches; lifetime is only read when the
        // first check passes.
        subscriptionViewModel.liveData.value = if (y_2.K()) {
            Subscription(
                true,
                y_2.B(y_2.t(), "SUBSCRIPTION_TYPE") ?: "",
                y_2.u(y_2.t(), "IS_LIFETIME", false), 8
            )
        } else {
            Subscription(false, y_2.B(y_2.t(), "SUBSCRIPTION_TYPE") ?: "", false, 8)
        }
        // Copies the value just set so the state and the live data start out equal before syncing.
        subscriptionViewModel.uiState.update {
            it.copy(subscription = subscriptionViewModel.liveData.value)
        }
        viewModel.syncSubscription()
        // Once the screen is shown, a user who is not premium gets the store's plans loaded, their loading watched.
        lifecycleScope.launch { withStarted { ScreenCallback(this@PremiumPlanActivity, 10)(PremiumState(y_2.K())) } }
    }

    /** Shows the subscription the store reports (pro or not, its type) on the screen. */
    fun handleSubscription(subscription: Subscription?) {
        viewModel.uiState.update { it.copy(subscription = subscription) }
    }

    companion object {
        /** Opens the premium plans: source names the screen it is opened from; enablePopup shows it as the popup. */
        fun newIntent(context: Context, source: String, enablePopup: Boolean): Intent =
            Intent(context, PremiumPlanActivity::class.java).putExtra("source", source).putExtra("enable_popup", enablePopup)
    }
}
