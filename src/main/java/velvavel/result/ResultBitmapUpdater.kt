/*
 * Loads two bitmaps for the item at index on the IO dispatcher, one after the other, then stores
 * both in the view model's UI state; either may be null and is stored as is.
 */
package velvavel.result

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class ResultBitmapUpdater(
    val viewModel: ResultViewModel,
    val index: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val beforeImage = withContext(Dispatchers.IO, BitmapProcessCoroutine(viewModel.dependencies, index, null) as suspend CoroutineScope.() -> Bitmap?)

        val afterImage = withContext(Dispatchers.IO, BitmapSaveCoroutine(viewModel.dependencies, index, null) as suspend CoroutineScope.() -> Bitmap?)

        // One update sets both images together, so collectors never see one new image next to a
        // stale one.
        viewModel.uiState.update {
            it.copy(beforeImage = beforeImage, afterImage = afterImage)
        }
    }
}
