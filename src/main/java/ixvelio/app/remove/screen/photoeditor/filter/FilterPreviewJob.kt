/*
 * Renders filter thumbnails from one bitmap inside a coroutine scope: it shows loading, runs
 * ReleaseFiltersCoroutine on the default dispatcher, loads the bitmap into the processor, renders
 * every filter and publishes the map to resultsState. Afterwards it deletes the processor's image,
 * recycles the bitmap and restores the plain state.
 */
package ixvelio.app.remove.screen.photoeditor.filter

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import ui.state.LoadingState
import ui.state.PlainState

class FilterPreviewJob(
    private val viewModel: FilterViewModel,
    private val bitmap: Bitmap,
    private val filters: List<FilterItem>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.screenState.update { LoadingState(true) }
        withContext(Dispatchers.Default) {
            ReleaseFiltersCoroutine(viewModel, null).invokeSuspend(Unit)
        }

        viewModel.processor.setImage(bitmap)

        val results = viewModel.renderFilters(filters)
        viewModel.resultsState.update { results }
        viewModel.processor.imageProcessor.deleteImage()
        bitmap.recycle()
        viewModel.screenState.update { PlainState.DEFAULT }
    }
}
