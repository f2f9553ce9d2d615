/*
 * Feeds each screen state to UiEventCollector with kind 1; collecting a StateFlow never ends by
 * itself, so this runs until the enclosing coroutine is cancelled.
 */
package app.base

import kotlinx.coroutines.CoroutineScope

/**
 * What BaseActivity runs while it is started: follows the view model's screen state, showing the loading dialog
 * (with the progress message, if any) while it loads and closing it once idle (UiEventCollector's loading kind).
 */
class RemoveBackgroundViewState(private val owner: BaseActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.getViewModel().screenState.collect(UiEventCollector(owner, 1))
    }
}
