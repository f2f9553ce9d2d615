/*
 * Turns ISO 8601 billing periods and prices into display strings for the premium screens.
 * periodText and monthlyPrice share one regex for a count and a unit letter; planNoteText picks a
 * subtitle from the plan.
 */
package app.premium

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ixvelio.app.remove.R
import plans.BillingPlan
import java.text.NumberFormat
import java.util.Currency

/**
 * Matches only one number followed by one unit, so a combined period such as P1Y2M does not match.
 */
private val isoPeriod = Regex("P(\\d+)([DWMY])")

/** An ISO 8601 billing period in words: "P1Y" is "year", "P3D" is "3 days"; empty when it can't be read. */
fun periodText(resources: Resources, period: String?): String {
    // A null period becomes an empty string, which fails the match and returns empty.
    val match = isoPeriod.matchEntire(period.orEmpty()) ?: return ""
    val count = match.groupValues[1].toInt()
    val unit = when (match.groupValues[2]) {
        "D" -> R.plurals.premium_plan_period_day
        "W" -> R.plurals.premium_plan_period_week
        "M" -> R.plurals.premium_plan_period_month
        else -> R.plurals.premium_plan_period_year
    }
    return resources.getQuantityString(unit, count, count)
}

/**
 * The price per month of a plan billed for more than a month at a time, e.g. "$2.50" for $29.99 a year, in the
 * price's currency; null for shorter or unreadable periods.
 */
fun monthlyPrice(period: String, priceAmountMicros: Long, currencyCode: String): String? {
    val match = isoPeriod.matchEntire(period) ?: return null
    val months = match.groupValues[1].toInt() * when (match.groupValues[2]) {
        "M" -> 1
        "Y" -> 12
        else -> return null
    }
    // Only plans longer than a month get a monthly price: P1M gives 1 month and returns null,
    // while P1Y gives 12.
    if (months <= 1 || priceAmountMicros <= 0) return null
    val format = NumberFormat.getCurrencyInstance()
    format.currency = runCatching { Currency.getInstance(currencyCode) }.getOrNull() ?: return null
    // Converts micros to whole units, then divides per month: 29,990,000 micros over 12 months is
    // 2.499..., which the currency format rounds to 2.50.
    return format.format(priceAmountMicros / 1_000_000.0 / months)
}

/** The note under a plan's price: a one-time purchase says so; a subscription has none. */
@Composable
fun planNoteText(plan: BillingPlan): String =
    if (plan.isLifetime) stringResource(R.string.premium_plan_subtitle_one_time_purchase) else ""
