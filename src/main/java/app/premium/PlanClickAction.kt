/*
 * Binds one plan to an action, giving a callback that runs the action on it.
 */
package app.premium

import plans.BillingPlan

class PlanClickAction(private val action: (BillingPlan) -> Unit, private val plan: BillingPlan, private val index: Int) : () -> Unit {
    override fun invoke(): Unit {
        return action(plan)
    }
}
