/*
 * Runs an object scan for the editor as a sequence of state updates. It extracts a bitmap off the
 * main thread and publishes it with isScanning set, then waits two seconds. Next it fetches the
 * scan response on IO and orders the returned objects. It builds a mask for each object from the
 * bitmap held in state. Finally it publishes the objects with the suggested ids and asks for the
 * tooltip. The view model's state is the only channel, so EditorStateUpdater turns each step into
 * UI.
 */
package velvavel.result

import android.graphics.RectF
import app.remove.erase.MaskSortComparator
import android.graphics.Bitmap
import app.remove.erase.AnnotationVisitors
import app.remove.erase.DetectedObjectComparator
import ixvelio.app.remove.network.model.ScanObjectResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class ScanObjectContinuation(
    private val viewModel: EditorViewModel,
    private val scanType: Int,
) {
    suspend fun run() {
        val repo = viewModel.dependencies
        // The extracted bitmap may be null and is still published. A null bitmap later ends the
        // scan at the early return below.
        val extractedBitmap = withContext(Dispatchers.IO, BitmapProcessCoroutine(repo, scanType, null) as suspend CoroutineScope.() -> Bitmap?)
        viewModel.state.update { currentState ->
            currentState.copy(bitmap = extractedBitmap, isScanning = true)
        }
        delay(2000L)
        val requestResponse = withContext(Dispatchers.IO, ScanResponseLoadJob(repo, scanType, null) as suspend CoroutineScope.() -> ScanObjectResponse?)
        // The bitmap is read back from state rather than taken from the local, so the masks use
        // whatever the state holds after the delay.
        val bitmap = viewModel.state.value.bitmap
        // A null response or no bitmap ends the scan here. No objects are written; only isScanning is cleared.
        if (requestResponse == null || bitmap == null) {
            viewModel.state.update { it.copy(isScanning = false) }
            return
        }

        val objectsList = requestResponse.objects
        val suggestObjectIds = requestResponse.suggestObjectIds
        val emptyIds = emptyList<String>()
        // A null suggestion list is treated as empty, both for sorting and in the published state.
        val suggestObjectIdsArray = (suggestObjectIds ?: emptyIds).toSet()
        // Kotlin's sortedWith is stable. The second sort therefore decides the final order, and
        // ties keep the order from the first sort.
        val sortedObjects = objectsList
            .sortedWith(DetectedObjectComparator(15))
            .sortedWith(MaskSortComparator(suggestObjectIdsArray, 1))

        val objectsIterator = sortedObjects.iterator()

        while (objectsIterator.hasNext()) {
            val scanObjectModel = objectsIterator.next()
            // The first four box entries become left, top, right and bottom. A box shorter than
            // four entries throws here.
            val rectF = RectF(
                scanObjectModel.box[0],
                scanObjectModel.box[1],
                scanObjectModel.box[2],
                scanObjectModel.box[3]
            )
            // Each mask is written onto the response object itself, so the published list carries
            // the masks.
            scanObjectModel.maskImageBase64 = AnnotationVisitors.maskToBase64(bitmap, repo.context, rectF)

        }
            // One update publishes the objects and ids, ends scanning, and sets showTooltip, which
            // EditorStateUpdater shows once and then clears.
            viewModel.state.update { currentState ->

            currentState.copy(
                detectedObjects = sortedObjects,
                suggestedObjectIds = suggestObjectIds ?: emptyIds,
                isScanning = false,
                showTooltip = true,
            )
        }


    }
}
