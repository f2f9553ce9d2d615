/*
 * Builds the title text for a plan card and, for discounted plans, a small rounded badge with the
 * savings, emitted one after the other into the caller's layout, which in PlanCardContent2 is a
 * Row. Both roles take the same steps: pick the label, draw the title, then add the badge if
 * isDiscounted is true. They differ only in the colours and in the condition for adding trial
 * text. That text is a string resource filled with periodText applied to freeTrialPeriod.
 */
package app.premium

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ixvelio.app.remove.R
import ixvelio.app.remove.ui.theme.AppColors
import plans.BillingPlan

/**
 * Plan title line with an optional savings badge.
 *
 * Role 0 colours the title and the badge by selection and always mentions the free trial;
 * any other role mentions the free trial only while the plan is selected.
 */
internal class PlanSubtitleContent(
    private val planEntry: BillingPlan,
    private val isSelected: Boolean,
    private val role: Int = 1,
) {

    @Composable
    operator fun invoke(badgeScope: RowScope) {
        // The default role of 1 lands in the else branch, while PlanCardContent2 passes 0
        // explicitly.
        when (role) {
            0 -> {
                val currentPlan = planEntry
                // Here the trial text is added whenever the plan has a trial, e.g. a plan titled
                // "Yearly" with a trial becomes "Yearly + " followed by the formatted trial
                // string.
                val displayLabel =
                    if (currentPlan.hasFreeTrial()) {
                        // Resources are looked up only in the trial branch, where periodText needs
                        // them to turn freeTrialPeriod into a label.
                        val resources = LocalContext.current.resources
                        val trialLabel = stringResource(
                            R.string.premium_plan_subtitle_free_trial_first,
                            periodText(resources, currentPlan.freeTrialPeriod),
                        )
                        currentPlan.title + " + " + trialLabel
                    } else currentPlan.title
                Text(
                    text = displayLabel,
                    color = if (isSelected) MaterialTheme.colorScheme.onBackground else AppColors.textSecondary,
                    style = MaterialTheme.typography.titleMedium,
                )
                if (currentPlan.isDiscounted()) {
                    // An unselected card gets the surface colour for the badge, so only the
                    // selected card shows the pink fill.
                    Box(
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .background(
                                if (isSelected) Color(0xFFFF1DC0) else AppColors.surface,
                                RoundedCornerShape(4.dp),
                            ),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The badge text fills premium_plan_save_label with plan.savings. The
                        // small padding keeps the rounded background tight around the text.
                        Text(
                            text = stringResource(R.string.premium_plan_save_label, currentPlan.savings),
                            modifier = Modifier.padding(horizontal = 4.dp, vertical = 2.dp),
                            color = MaterialTheme.colorScheme.onBackground,
                            style = MaterialTheme.typography.labelSmall,
                        )
                    }
                }
            }

            else -> {
                val currentPlan = planEntry
                val displayLabel =
                    if (isSelected && currentPlan.hasFreeTrial()) {
                        val resources = LocalContext.current.resources
                        val trialLabel = stringResource(
                            R.string.premium_plan_subtitle_free_trial_first,
                            periodText(resources, currentPlan.freeTrialPeriod),
                        )
                        currentPlan.title + " + " + trialLabel
                    } else currentPlan.title
                Text(
                    text = displayLabel,
                    color = MaterialTheme.colorScheme.onBackground,
                    style = MaterialTheme.typography.titleMedium,
                )
                if (currentPlan.isDiscounted()) {
                    // The badge always uses the pink fill here, whatever the selection state.
                    Box(
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .background(Color(0xFFFF1DC0), RoundedCornerShape(4.dp)),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The badge text is the same savings string as in role 0.
                        Text(
                            text = stringResource(R.string.premium_plan_save_label, currentPlan.savings),
                            modifier = Modifier.padding(horizontal = 4.dp, vertical = 2.dp),
                            color = MaterialTheme.colorScheme.onBackground,
                            style = MaterialTheme.typography.labelSmall,
                        )
                    }
                }
            }
        }
    }
}
