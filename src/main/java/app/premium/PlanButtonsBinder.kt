package app.premium

import android.widget.TextView
import app.util.isTrue
import java.util.Locale
import ixvelio.app.remove.R

class PlanButtonsBinder(private val dialog: VelvaVelPremiumSheet) {
    suspend fun bind(state: PremiumUiState) {
        state.promotedBillingPlan?.let { plan ->
            val ctaText = when {
                plan.isLifetime.isTrue() -> R.string.premium_plan_purchase_button
                plan.hasFreeTrial.isTrue() -> R.string.premium_plan_subscribe_button_with_trial
                else -> R.string.premium_plan_subscribe_button
            }
            (dialog.requireBinding().subscribeButton as TextView).setText(dialog.getString(ctaText))
            (dialog.requireBinding().subscribeButton as TextView).setOnClickListener { dialog.upgradePlan(plan) }

            (dialog.requireBinding().subtitleText as TextView).setText(
                dialog.getString(
                    if (plan.isLifetime.isTrue()) R.string.premium_plan_subtitle_one_time_purchase
                    else R.string.premium_plan_prompt_cancel_anytime
                )
            )

            (dialog.requireBinding().priceText as TextView).setText(
                if (plan.isLifetime.isTrue())
                    plan.price
                else if (plan.hasFreeTrial.isTrue()) {
                    // Trial text reads as the formatted trial period, then the trial price
                    // followed by the period unit with its first letter lowercased.
                    val trialPeriod = com.google.android.play.core.integrity.d_2.S(dialog.resources, plan.trialPeriod)
                    val trialPrice = plan.trialPrice
                    val periodWithUnit = plan.periodUnit.replaceFirstChar { it.lowercase(Locale.getDefault()) }
                    dialog.getString(
                        R.string.premium_plan_prompt_free_trial,
                        trialPeriod, "$trialPrice $periodWithUnit"
                    )
                } else {
                    // When the period cannot be formatted into text, the raw period unit is used
                    // instead, giving for example "4.99 / month".
                    val period = com.google.android.play.core.integrity.d_2.S(dialog.resources, plan.period)
                        .ifEmpty { plan.periodUnit }
                    "${plan.price} / $period"
                }
            )
        }

        // Closes the sheet once a pro subscription appears; the state-loss variant avoids a crash
        // after the state has been saved.
        state.subscription?.let {
            if (it.isPro) dialog.dismissAllowingStateLoss()
        }
    }

}
