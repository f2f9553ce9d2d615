/*
 * Forwards each value of the shared view model's errorType flow to a RemoveBackgroundUiBinder in
 * mode 1. That mode casts the value to ErrorState before calling the fragment's handleError, so
 * anything else emitted would fail the cast.
 */
package app.removebg.editor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment

class MainEditorUiCollector(
    val fragment: RemoveBackgroundMainEditorFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val event = fragment.sharedViewModel.errorType
        event.collectLatest(
            RemoveBackgroundUiBinder(fragment, visitMode = 1)
        )
    }
}
