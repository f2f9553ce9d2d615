package app.premium

import android.os.Bundle

import kotlinx.coroutines.flow.update

import androidx.core.os.bundleOf
import app.remove.erase.RemoteConfigManager
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import ixvelio.app.remove.data.OnboardingPlanConfig
import plans.BillingPlan

/**
 * Plan callback bound to [viewModel]. Variant 0 selects the plan; any other variant
 * promotes the plan, selects it and decides whether the offer is shown.
 * Both log the chosen product first.
 */
class PlanSelectionReference(
  private val viewModel: SubscriptionViewModel,
  private val variant: Int
) : (BillingPlan) -> Unit {

  /**
   * Both branches log PREMIUM_PLAN_SELECT_PRODUCT with product_id before the state changes.
   */
  override fun invoke(plan: BillingPlan) {
    when (variant) {
      0 -> {
        val bundle = Bundle()
        bundle.putAll(bundleOf("product_id" to plan.productId))
        Firebase.analytics.logEvent("PREMIUM_PLAN_SELECT_PRODUCT", bundle)
        // Only the selection changes; the promoted plan and showOffer keep their values.
        viewModel.uiState.update { it.copy(selectedBillingPlan = plan) }
      }
      else -> {
        val bundle = Bundle()
        bundle.putAll(bundleOf("product_id" to plan.productId))
        Firebase.analytics.logEvent("PREMIUM_PLAN_SELECT_PRODUCT", bundle)
        val config: OnboardingPlanConfig? = RemoteConfigManager.onboardingPlanConfig
        // The offer is shown only when the remote config exists with showToggle set and the plan
        // is a trial; a null value on either side counts as false.
        val showOffer = config?.showToggle == true && plan.hasFreeTrial()
        // Promoted plan, selection and offer flag are set in one update, so the UI never sees them
        // partly applied.
        viewModel.uiState.update {
          it.copy(
            promotedBillingPlan = plan,
            selectedBillingPlan = plan,
            toggleFreeTrialEnabled = showOffer
          )
        }
      }
    }
  }
}
