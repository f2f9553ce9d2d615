/*
 * Adapts DelayedStateUpdater to a suspend function value. The scope argument is not used, and each
 * call runs a new updater.
 */
package velvavel.result

import kotlinx.coroutines.CoroutineScope

/** The onboarding editor's remove (EditorClickListener's action 1): the demo removal, then the result. */
class EditorActionCoroutine(private val viewModel: EditorViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = DelayedStateUpdater(viewModel).run()
}
