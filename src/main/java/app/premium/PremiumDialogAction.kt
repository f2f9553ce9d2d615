/*
 * A () -> Unit bound to the premium screen, so the dialog's OK can close that screen.
 */
package app.premium

import ixvelio.app.remove.screen.premium.PremiumPlanActivity

/**
 * The OK of the "purchase successful" dialog (missing from the tree; written from its caller): kind 0 leaves the
 * premium screen, the purchase being done.
 */
class PremiumDialogAction(
    private val activity: PremiumPlanActivity,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // finish closes the premium screen itself, not only the dialog.
        activity.finish()
    }
}
