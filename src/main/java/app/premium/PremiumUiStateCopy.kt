package app.premium

import plans.BillingPlan

/** The state with the named fields changed and the rest kept, as a Kotlin data class's copy gives it. */
fun PremiumUiState.copy(
    billingPlans: List<BillingPlan>? = this.billingPlans,
    subscription: Subscription? = this.subscription,
    isPopupMode: Boolean = this.isPopupMode,
    promotedBillingPlan: BillingPlan? = this.promotedBillingPlan,
    selectedBillingPlan: BillingPlan? = this.selectedBillingPlan,
    toggleFreeTrialEnabled: Boolean = this.toggleFreeTrialEnabled,
    switchOn: Boolean = this.switchOn,
) = PremiumUiState(billingPlans, subscription, isPopupMode, promotedBillingPlan, selectedBillingPlan, toggleFreeTrialEnabled, switchOn)
