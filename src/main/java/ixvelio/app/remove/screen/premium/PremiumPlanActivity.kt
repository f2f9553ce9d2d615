package ixvelio.app.remove.screen.premium

import android.os.Bundle

import androidx.activity.compose.setContent

import app.base.BaseActivity

import app.premium.PlanScreenContent
import app.premium.PlanStateObserver
import app.premium.Subscription
import app.premium.SubscriptionViewModel

import ci.k_2

import com.facebook.appevents.j_2
import com.facebook.internal.y_2

import kd.a_2

import kotlinx.coroutines.flow.update

import app.remove.erase.RemoteConfigManager

class PremiumPlanActivity : BaseActivity() {

    override val viewModel: SubscriptionViewModel by lazy(LazyThreadSafetyMode.NONE) {
        classToViewModel()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        val bundle = Bundle()
        a_2.a().a.zzy("PREMIUM_PLAN_CLICK_BACK", bundle)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // A missing source is logged as an empty string so the launch event always carries the
        // key.
        val source = intent.getStringExtra("source") ?: ""
        val launchBundle = Bundle()
        launchBundle.putAll(com.bumptech.glide.c_2.s(Pair("source", source)))
        a_2.a().a.zzy("PREMIUM_PLAN_LAUNCH", launchBundle)

        val enablePopup = intent.getBooleanExtra("enable_popup", false)
        viewModel.let { subVm ->
            val switchOn = if (enablePopup) {
                if (k_2.t0(RemoteConfigManager.getOnboardingPlanConfig()?.showToggle)) {
                    k_2.t0(RemoteConfigManager.getOnboardingPlanConfig()?.switchOn)
                } else {
                    true
                }
            } else {
                true
            }
            subVm.state.update {
                it.copy(isPopupMode = enablePopup, switchOn = switchOn)
            }
        }

        if (enablePopup) {
            val popupBundle = Bundle()
            a_2.a().a.zzy("PREMIUM_PLAN_POPUP_SHOW", popupBundle)
        }

        com.bumptech.glide.e_2.s0(window, false)
        setContent {
            PlanScreenContent(this)
        }

        j_2.B(this) {
            PlanStateObserver(this@PremiumPlanActivity)
        }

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
                isLifetime = k_2.t0(y_2.u(y_2.t(), "IS_LIFETIME", false))
            )
        } else {
            Subscription(false, y_2.B(y_2.t(), "SUBSCRIPTION_TYPE") ?: "")
        }
        // Copies the value just set so the state and the live data start out equal before syncing.
        subscriptionViewModel.state.update {
            it.copy(subscription = subscriptionViewModel.liveData.value)
        }
        viewModel.syncSubscription()
    }
}
