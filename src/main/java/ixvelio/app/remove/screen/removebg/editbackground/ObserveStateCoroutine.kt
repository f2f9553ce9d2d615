/*
 * Collects the view model's availableSavingCounter, keeps only its removeBackground field, and
 * hands each value to UpdateAvailableSaveCountCoroutine. collectLatest cancels a handler still
 * running when a newer count arrives, so only the newest count is sure to finish. The call
 * suspends for as long as the flow keeps emitting.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map

/**
 * Keeps the background editor's count of saves left today (UpdateAvailableSaveCountCoroutine writes it into the state);
 * BackgroundEditorViewModel starts it as a compiled suspend lambda, with a null completion. (Missing from the tree;
 * written from its caller.)
 */
class ObserveStateCoroutine(
    private val viewModel: BackgroundEditorViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The cast lets the suspend class serve as collectLatest's action; it holds only if that class
     * takes one Int? value.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) =
        viewModel.availableSavingCounter.map { it.removeBackground }
            .collectLatest(UpdateAvailableSaveCountCoroutine(viewModel, null) as suspend (Int?) -> Unit)
}
