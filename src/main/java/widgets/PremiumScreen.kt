/*
 * Lays out a plain column: close, a title, one tappable row per plan, a buy button, restore, and
 * manage for pro subscribers. All data comes in through PremiumUiState and every tap goes out
 * through a callback, so the screen keeps no state of its own.
 */
package widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.premium.PremiumUiState
import ixvelio.app.remove.R
import plans.BillingPlan

/**
 * The premium plans screen (missing from the tree; written from its caller): the plans the store offers, the chosen
 * one marked, a button that buys it, and the close, restore and manage actions.
 */
@Composable
fun PremiumScreen(
    state: PremiumUiState,
    onPurchase: (BillingPlan, Boolean) -> Unit,
    onClose: () -> Unit,
    onRestore: () -> Unit,
    onManage: () -> Unit,
    onSelectPlan: (BillingPlan) -> Unit,
    onPromotePlan: (BillingPlan) -> Unit,
) {
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        TextButton(onClick = onClose) { Text("✕") }
        Text(stringResource(R.string.premium_plan_label_pro), fontWeight = FontWeight.Bold)
        // The user's pick wins. With no pick, the promoted plan counts as chosen, and with neither
        // there is no buy button.
        val selected = state.selectedBillingPlan ?: state.promotedBillingPlan
        // A null plan list shows no rows.
        state.billingPlans.orEmpty().forEach { plan ->
            val mark = if (plan == selected) "● " else "○ "
            // Tapping a row only reports it; the mark moves once the caller's state carries the
            // new selection.
            Text(mark + plan.title + "  " + plan.formattedPrice, Modifier.fillMaxWidth().clickable { onSelectPlan(plan) })
        }
        if (selected != null) {
            // The free-trial toggle is passed through exactly as it stands in the state.
            Button(onClick = { onPurchase(selected, state.toggleFreeTrialEnabled) }, Modifier.fillMaxWidth()) {
                Text(selected.formattedPrice)
            }
        }
        TextButton(onClick = onRestore) { Text(stringResource(R.string.premium_plan_restore)) }
        // A null subscription hides manage, and so does one that is not pro.
        if (state.subscription?.isPro == true) TextButton(onClick = onManage) { Text(stringResource(R.string.premium_plan_manage)) }
    }
}
