/*
 * Callback adapter that casts its argument and forwards it: role 0 passes it on as a BillingPlan,
 * other roles pass a PlanItem's token.
 */
package app.premium

import app.billing.BillingPlan
import app.billing.PlanItem

internal class ForwardingAction(
    private val role: Int,
    private val actionTag: (Any?) -> Unit,
) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        when (role) {
            0 -> actionTag.invoke(it as BillingPlan)
            else -> actionTag.invoke((it as PlanItem).token)
        }
    }

}
