/*
 * Immutable snapshot of the premium screen: the plan list, the current subscription, popup mode,
 * the promoted and selected plans, and two switch flags. Updates go through copy, which builds a
 * new instance from a base state plus replacement values. Equals and hashCode compare by value, so
 * two snapshots with the same content count as the same state. Every reference field may be null,
 * and equals, hashCode and toString all handle that.
 */
package app.premium;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import plans.BillingPlan;

public final class PremiumUiState {
    public final List<BillingPlan> billingPlans;
    public final Subscription subscription;
    public final boolean isPopupMode;
    public final BillingPlan promotedBillingPlan;
    public final BillingPlan selectedBillingPlan;
    public final boolean toggleFreeTrialEnabled;
    public final boolean switchOn;

    public PremiumUiState(List<BillingPlan> billingPlans, Subscription subscription, boolean isPopupMode, BillingPlan promotedBillingPlan, BillingPlan selectedBillingPlan, boolean toggleFreeTrialEnabled, boolean switchOn) {
        this.billingPlans = billingPlans;
        this.subscription = subscription;
        this.isPopupMode = isPopupMode;
        this.promotedBillingPlan = promotedBillingPlan;
        this.selectedBillingPlan = selectedBillingPlan;
        this.toggleFreeTrialEnabled = toggleFreeTrialEnabled;
        this.switchOn = switchOn;
    }

    // Each set bit of mask keeps the original's value for the matching field.
    public static PremiumUiState copy(PremiumUiState original, List<BillingPlan> billingPlans, Subscription subscription, boolean isPopupMode, BillingPlan promotedBillingPlan, BillingPlan selectedBillingPlan, boolean toggleFreeTrialEnabled, boolean switchOn, int mask) {
        // The bits are 1, 2, 4, 8, 16, 32 and 64 in field order. For example, mask 17 (1 + 16)
        // keeps the original plans and selected plan and takes the other five fields from the
        // arguments, while mask 0 uses only the arguments.
        List<BillingPlan> billingPlansValue = (mask & 1) != 0 ? original.billingPlans : billingPlans;
        Subscription subscriptionValue = (mask & 2) != 0 ? original.subscription : subscription;
        boolean isPopupModeValue = (mask & 4) != 0 ? original.isPopupMode : isPopupMode;
        BillingPlan promotedBillingPlanValue = (mask & 8) != 0 ? original.promotedBillingPlan : promotedBillingPlan;
        BillingPlan selectedBillingPlanValue = (mask & 16) != 0 ? original.selectedBillingPlan : selectedBillingPlan;
        boolean toggleFreeTrialEnabledValue = (mask & 32) != 0 ? original.toggleFreeTrialEnabled : toggleFreeTrialEnabled;
        boolean switchOnValue = (mask & 64) != 0 ? original.switchOn : switchOn;
        // Dereferences original, so a null base state fails with NullPointerException even when
        // mask is 0 and no field was read from it.
        original.getClass();
        return new PremiumUiState(billingPlansValue, subscriptionValue, isPopupModeValue, promotedBillingPlanValue, selectedBillingPlanValue, toggleFreeTrialEnabledValue, switchOnValue);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PremiumUiState)) {
            return false;
        }
        PremiumUiState other = (PremiumUiState) o;
        List otherBillingPlans = other.billingPlans;
        if (!Intrinsics.areEqual(this.billingPlans, otherBillingPlans)) {
            return false;
        }
        if (!Intrinsics.areEqual(subscription, other.subscription)) {
            return false;
        }
        if (isPopupMode != other.isPopupMode) {
            return false;
        }
        if (!Intrinsics.areEqual(promotedBillingPlan, other.promotedBillingPlan)) {
            return false;
        }
        if (!Intrinsics.areEqual(selectedBillingPlan, other.selectedBillingPlan)) {
            return false;
        }
        if (toggleFreeTrialEnabled != other.toggleFreeTrialEnabled) {
            return false;
        }
        return switchOn == other.switchOn;
    }

    @Override
    public final int hashCode() {
        List billingPlans = this.billingPlans;
        int hash1 = (billingPlans == null ? 0 : billingPlans.hashCode()) * 31;
        Subscription subscription = this.subscription;
        int hash2 = (hash1 + (subscription == null ? 0 : subscription.hashCode())) * 31;
        int isPopupModeInt = this.isPopupMode ? 1 : 0;
        int hash3 = (hash2 + (isPopupModeInt != 0 ? 1 : isPopupModeInt)) * 31;
        BillingPlan promotedBillingPlan = this.promotedBillingPlan;
        int hash4 = (hash3 + (promotedBillingPlan == null ? 0 : promotedBillingPlan.hashCode())) * 31;
        BillingPlan selectedBillingPlan = this.selectedBillingPlan;
        int hash5 = (hash4 + (selectedBillingPlan != null ? selectedBillingPlan.hashCode() : 0)) * 31;
        int toggleInt = this.toggleFreeTrialEnabled ? 1 : 0;
        int hash6 = (hash5 + (toggleInt != 0 ? 1 : toggleInt)) * 31;
        int switchOnInt = this.switchOn ? 1 : 0;
        return hash6 + (switchOnInt == 0 ? switchOnInt : 1);
    }

    @Override
    public final String toString() {
        return new StringBuilder("UiState(billingPlans=").append(billingPlans).append(", subscription=").append(subscription).append(", isPopupMode=").append(isPopupMode).append(", promotedBillingPlan=").append(promotedBillingPlan).append(", selectedBillingPlan=").append(selectedBillingPlan).append(", toggleFreeTrialEnabled=").append(toggleFreeTrialEnabled).append(", switchOn=").append(this.switchOn).append(")").toString();
    }
}
