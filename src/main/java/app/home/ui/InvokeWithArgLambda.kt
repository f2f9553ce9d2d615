/*
 * Binds a PlanEvent to a one-argument callback so it can run later as a no-argument action.
 */
package app.home.ui

import models.PlanEvent

class InvokeWithArgLambda(
    val outerThisRef: (PlanEvent) -> Unit,
    val capturedParam: PlanEvent,
    val type: Int
) : () -> Unit {

    fun invoke2() {
        outerThisRef(capturedParam)
    }

    override fun invoke() {
        invoke2()
    }

}
