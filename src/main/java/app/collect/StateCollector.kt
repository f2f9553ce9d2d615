/*
 * Routes each event from the flow to the activity by its class. An event of any other class
 * matches no branch of the when and is dropped without effect, since there is no else branch.
 */
package app.collect

import app.base.BaseActivity
import app.base.UiEventCollector
import app.base.event.PickProcessEvent
import kotlinx.coroutines.flow.FlowCollector
import ui.state.ErrorState
import ui.state.PickupError

/**
 * Hands each of the view model's one-off events to the activity: a picked image's progress, an error (UiEventCollector's error kind: the
 * error dialog, over the others, whose button closes it), or a screen's own pick-up error.
 */
class StateCollector(private val owner: BaseActivity) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (value) {
            is PickProcessEvent -> owner.onPickupImageState(value)
            is ErrorState -> UiEventCollector(owner, 0).emit(value)
            is PickupError -> owner.onPickupError(value)
        }
    }
}
