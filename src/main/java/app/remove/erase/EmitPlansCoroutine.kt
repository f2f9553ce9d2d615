/*
 * Publishes the given premium plans on the repository's plansFlow, emitting an empty list when the
 * list is null.
 */
package app.remove.erase

import ixvelio.app.remove.data.PremiumPlan
import ixvelio.app.remove.repository.SubscriptionRepository

class EmitPlansCoroutine(
    private val repository: SubscriptionRepository,
    private val plans: List<PremiumPlan>?,
) {
    suspend operator fun invoke() {
        repository.plansFlow.emit(plans ?: emptyList())
    }
}
