/*
 * Renders one billing plan as a selectable card: a title row, a price row, an optional per-month
 * price, an optional note line and, for yearly cards, a radio button in the top-end corner. The
 * isYearly flag decides where the per-month price goes and whether the radio button appears, while
 * selected drives the subtitle colours and the radio state. Period and price strings come from
 * monthlyPrice, periodText and planNoteText. A click reaches onPlanSelected through
 * PlanClickAction.
 */
package app.premium

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import ixvelio.app.remove.R
import ixvelio.app.remove.ui.theme.AppColors
import plans.BillingPlan

/**
 * All inputs are read-only vals, so a different selection state or plan needs a new instance.
 */
internal class PlanCardContent2(
    private val isYearly: Boolean,
    private val selected: Boolean,
    private val changed: Int,
    private val plan: BillingPlan,
    private val onPlanSelected: (BillingPlan) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // The outer Box lets the radio button be aligned to TopEnd over the column content without
        // taking room in any row.
        Box(modifier = Modifier.fillMaxWidth()) {
            Column(modifier = Modifier.fillMaxWidth()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 14.dp, top = 12.dp, end = 14.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Passing this RowScope makes PlanSubtitleContent lay the title and the
                    // savings badge side by side in this row, and role 0 picks the variant that
                    // colours them by selection.
                    PlanSubtitleContent(plan, selected, 0)(this)
                }

                // Prefer the product offer's period, fall back to the legacy SKU period.
                val period = plan.priceDetails()?.billingPeriod
                    ?: plan.skuDetails?.subscriptionPeriod
                    ?: ""
                // When neither the offer nor the SKU has a period, monthlyPrice receives an empty
                // string. A null result hides both per-month texts below.
                val monthlyPrice = monthlyPrice(period, plan.priceAmountMicros, plan.priceCurrencyCode)

                Row(
                    modifier = Modifier
                        .padding(start = 14.dp, top = 2.dp, end = 14.dp)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The formatted price is always shown, whatever the plan type or discount.
                    Text(
                        text = plan.formattedPrice,
                        color = MaterialTheme.colorScheme.onBackground,
                        style = MaterialTheme.typography.titleLarge,
                    )
                    // The struck-through original price appears only for discounted plans, and the
                    // same isDiscounted check hides both per-month texts.
                    if (plan.isDiscounted()) {
                        Text(
                            text = plan.originalPrice,
                            modifier = Modifier.padding(start = 8.dp),
                            color = AppColors.textSecondary,
                            style = MaterialTheme.typography.titleSmall.copy(
                                textDecoration = TextDecoration.LineThrough,
                            ),
                        )
                    }
                    // Lifetime plans get no " / period" suffix.
                    if (!plan.isLifetime) {
                        val resources = LocalContext.current.resources
                        // This label is read from plan.billingPeriod, not from the period computed
                        // above for monthlyPrice. If periodText returns an empty string, the plan
                        // title follows the slash instead.
                        val periodLabel = periodText(resources, plan.billingPeriod)
                        Text(
                            text = " / " + (periodLabel.takeIf { it.isNotEmpty() } ?: plan.title),
                            color = AppColors.textSecondary,
                            style = MaterialTheme.typography.labelMedium,
                        )
                    }
                    // For non-yearly cards the per-month price ends the price row, and weight(1f)
                    // gives it the remaining width so that TextAlign.End pushes it to the right
                    // edge.
                    if (monthlyPrice != null && !plan.isDiscounted() && !isYearly) {
                        Text(
                            text = stringResource(R.string.premium_plan_subtitle_monthly_price, monthlyPrice),
                            modifier = Modifier.weight(1f),
                            color = AppColors.textSecondary,
                            textAlign = TextAlign.End,
                            style = MaterialTheme.typography.labelMedium,
                        )
                    }
                }

                // Yearly cards put the per-month text on its own line under the price row. This
                // condition and the one inside the row differ only in isYearly, so at most one of
                // them shows the text.
                if (monthlyPrice != null && !plan.isDiscounted() && isYearly) {
                    Text(
                        text = stringResource(R.string.premium_plan_subtitle_monthly_price, monthlyPrice),
                        modifier = Modifier.padding(start = 14.dp, top = 2.dp, end = 14.dp),
                        color = AppColors.textSecondary,
                        textAlign = TextAlign.End,
                        style = MaterialTheme.typography.labelMedium,
                    )
                }

                // An empty note string means no note row is drawn.
                val noteText = planNoteText(plan)
                if (noteText.isNotEmpty()) {
                    Text(
                        text = noteText,
                        modifier = Modifier.padding(start = 14.dp, top = 2.dp, end = 14.dp),
                        color = AppColors.textSecondary,
                        textAlign = TextAlign.End,
                        style = MaterialTheme.typography.labelMedium,
                    )
                }

                Spacer(Modifier.height(12.dp))
            }

            // Only yearly cards get a radio button. Clicking it runs PlanClickAction with role 1,
            // built from onPlanSelected and this plan.
            if (isYearly) {
                RadioButton(
                    selected = selected,
                    onClick = PlanClickAction(onPlanSelected, plan, 1),
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(end = 16.dp)
                        .size(24.dp),
                    colors = RadioButtonDefaults.colors(
                        selectedColor = AppColors.accent,
                        unselectedColor = AppColors.surface,
                    ),
                )
            }
        }
    }
}
