/*
 * Collects the editor view model's saveState and hands each value, typed as a nullable String, to
 * a NavigateToCrop built for the fragment with a null second argument. collectLatest cancels
 * still-running handling when a newer value arrives.
 */
package app.removebg.editor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment

class SubscriptionStateCollector(
    val fragment: RemoveBackgroundMainEditorFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.saveState.collectLatest(
            @Suppress("UNCHECKED_CAST") (NavigateToCrop(fragment, null) as suspend (String?) -> Unit),
        )
    }
}
