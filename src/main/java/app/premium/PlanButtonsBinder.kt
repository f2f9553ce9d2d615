/*
 * Renders one PremiumUiState onto the premium sheet, called by PlanUiBinder per state. When a
 * promoted plan exists, it sets the buy label and click handler, the renewal subtitle and the
 * price line by whether the plan is lifetime, trial or plain. A subscription with isPro then
 * dismisses the sheet.
 */
package app.premium

import android.widget.TextView
import java.util.Locale
import ixvelio.app.remove.R

class PlanButtonsBinder(private val dialog: VelvaVelPremiumSheet) {
    suspend fun bind(state: PremiumUiState) {
        state.promotedBillingPlan?.let { plan ->
            val ctaText = when {
                // Lifetime is checked first, so a lifetime plan that also reports a trial still
                // gets the purchase label.
                plan.isLifetime -> R.string.premium_plan_purchase_button
                plan.hasFreeTrial() -> R.string.premium_plan_subscribe_button_with_trial
                else -> R.string.premium_plan_subscribe_button
            }
            (dialog.requireBinding().buy as TextView).setText(dialog.getString(ctaText))
            (dialog.requireBinding().buy as TextView).setOnClickListener { dialog.upgradePlan(plan) }

            (dialog.requireBinding().autoRenewTitle as TextView).setText(
                dialog.getString(
                    if (plan.isLifetime) R.string.premium_plan_subtitle_one_time_purchase
                    else R.string.premium_plan_prompt_cancel_anytime
                )
            )

            (dialog.requireBinding().priceDes as TextView).setText(
                if (plan.isLifetime)
                    plan.formattedPrice
                else if (plan.hasFreeTrial()) {
                    val trialPeriod = periodText(dialog.resources, plan.freeTrialPeriod)
                    val trialPrice = plan.formattedPrice
                    // Only the first character is lowercased, so "Month" becomes "month".
                    val periodWithUnit = plan.periodUnit.replaceFirstChar { it.lowercase(Locale.getDefault()) }
                    dialog.getString(
                        R.string.premium_plan_prompt_free_trial,
                        trialPeriod, "$trialPrice $periodWithUnit"
                    )
                } else {
                    // If periodText gives an empty string for billingPeriod, the raw periodUnit is
                    // shown instead, so "$4.99" becomes "$4.99 / " plus that unit.
                    val period = periodText(dialog.resources, plan.billingPeriod)
                        .ifEmpty { plan.periodUnit }
                    "${plan.formattedPrice} / $period"
                }
            )
        }

        state.subscription?.let {
            // dismissAllowingStateLoss lets the dismissal go through even after the fragment's
            // state has been saved.
            if (it.isPro) dialog.dismissAllowingStateLoss()
        }
    }

}
