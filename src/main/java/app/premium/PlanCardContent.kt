/*
 * Renders the premium plan card and a feature toggle row. PlanCardContent stacks a header, a title
 * row, an optional monthly-price line and an optional footer in a full-width column, then lays a
 * small round button over its end edge that calls onSelect. The plan's flags decide which lines
 * appear: a discount adds a struck-through original price and hides the monthly line, and a
 * lifetime plan drops the period suffix. PlanFeatureToggle only passes state through, so its
 * caller owns the checked value.
 */
package app.premium

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import com.bumptech.glide.c_2
import com.bumptech.glide.f_2
import com.google.android.play.core.integrity.d_2

import ixvelio.app.remove.R
import ixvelio.app.remove.data.BillingPlan

import theme.AppColors
import widgets.planFooterText

/**
 * Renders a single plan card: a header, the title with optional struck-through price and period,
 * the monthly price, a footer text and a round button at the end.
 *
 * @param onSelect invoked when the round button is tapped.
 * @param plan plan metadata (title/price/etc.).
 * @param highlighted true when the plan is currently selected.
 */
@Composable
fun PlanCardContent(
  onSelect: () -> Unit,
  plan: BillingPlan,
  highlighted: Boolean
) {
  // A Box lets the select button overlap the column at the centre-end instead of taking its own
  // row.
  Box(Modifier.fillMaxWidth()) {
    Column(Modifier.fillMaxWidth()) {
      com.facebook.internal.y_2.c(
        d_2.q0(Modifier.fillMaxWidth(), 14.dp, 12.dp, 14.dp),
        null,
        Alignment.Top,
        0,
        PlanHeaderContent(plan, highlighted)
      )
      Row(d_2.q0(Modifier, 14.dp, 2.dp, 14.dp).fillMaxWidth()) {
        Text(
          text = plan.title,
          color = MaterialTheme.colorScheme.f(),
          style = f_2.S().g
        )
        // Discounted plans show the original price, struck through, beside the title.
        if (plan.hasDiscount) {
          Text(
            text = plan.originalPrice,
            modifier = d_2.q0(Modifier, 8.dp),
            color = AppColors.textSecondary,
            style = f_2.S().i.copy(textDecoration = TextDecoration.LineThrough)
          )
        }
        // Lifetime plans have no recurring period, so the " / period" suffix is left out.
        if (!plan.isLifetime) {
          val resources = LocalContext.current.resources
          // Fall back to the plan's own period name when no label resolves.
          val periodLabel = d_2.S(resources, plan.period).takeIf { it.isNotEmpty() }
          Text(
            text = " / " + (periodLabel ?: plan.periodName),
            color = AppColors.textSecondary,
            style = f_2.S().n
          )
        }
      }
      // The period comes from the pricing phase first, then the SKU's subscription period, and is
      // an empty string if neither exists.
      val billingPeriod = plan.pricingPhase()?.d ?: plan.skuDetails?.subscriptionPeriod ?: ""
      val monthlyPrice = d_2.T(billingPeriod, plan.priceAmountMicros, plan.priceCurrencyCode)
      // The line needs a non-null monthly price and no discount, so a discounted card never shows
      // both a struck price and a monthly figure.
      if (monthlyPrice != null && !plan.hasDiscount) {
        Text(
          text = c_2.A0(R.string.premium_plan_subtitle_monthly_price, monthlyPrice),
          modifier = d_2.q0(Modifier, 14.dp, 2.dp, 14.dp),
          color = AppColors.textSecondary,
          textAlign = TextAlign.End,
          style = f_2.S().n
        )
      }
      val footerText = planFooterText(plan)
      // An empty footer skips the Text entirely, so no blank line is added.
      if (footerText.isNotEmpty()) {
        Text(
          text = footerText,
          modifier = d_2.q0(Modifier, 14.dp, 2.dp, 14.dp),
          color = AppColors.textSecondary,
          textAlign = TextAlign.End,
          style = f_2.S().n
        )
      }
      d_2.d(Modifier.height(12.dp))
    }
    // Drawn after the column, the Surface sits on top of it, and its 24 dp circle is the only area
    // that calls onSelect.
    Surface(
      onClick = onSelect,
      modifier = d_2.q0(Modifier.align(Alignment.CenterEnd), 0.dp, 0.dp, 16.dp).size(24.dp),
      shape = CircleShape,
      color = Color.Transparent,
      content = PremiumComposableSingletons.planCardAction
    )
  }
}

/**
 * Row with the super eraser icon, a label and a switch.
 */
@Composable
fun PlanFeatureToggle(
  text: String,
  checked: Boolean,
  onCheckedChange: (Boolean) -> Unit
) {
  Row(d_2.n0(Modifier.fillMaxWidth(), 16.dp, 12.dp)) {
    Icon(painterResource(R.drawable.ic_pro_value_super_eraser), contentDescription = null)
    // weight(1f) gives the label all the leftover width, which pushes the Switch to the end.
    Text(
      text = text,
      modifier = d_2.o0(Modifier.fillMaxWidth().weight(1f), 12.dp),
      color = AppColors.textPrimary,
      style = MaterialTheme.typography.k
    )
    // The switch moves only if the caller feeds the new value back through checked, because
    // onCheckedChange just reports the tap.
    Switch(checked = checked, onCheckedChange = onCheckedChange)
  }
}
