/*
 * Collects the editor view model's maskState and hands each value, typed as a nullable String, to
 * a LoadImagePath built for the fragment with a null second argument. collectLatest cancels
 * handling that is still running when a newer value arrives.
 */
package app.removebg.editor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment

class PurchaseStateCollector(
    val fragment: RemoveBackgroundMainEditorFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.maskState.collectLatest(
            @Suppress("UNCHECKED_CAST") (LoadImagePath(fragment, null) as suspend (String?) -> Unit),
        )
    }
}
