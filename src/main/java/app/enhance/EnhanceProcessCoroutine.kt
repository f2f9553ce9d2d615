/*
 * Builds the enhanced result by pasting chosen face images onto the decoded original and saving it
 * as a temporary JPEG. faceIndexes maps a face id to which of that face's returned images to use,
 * and faces with no entry or no images are skipped. PROCESSING and PROCESSED events bracket the
 * work while doneState is true, and pathState receives the new file path.
 */
package app.enhance

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.graphics.scale
import event.UiEvent
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

class EnhanceProcessCoroutine(
    val viewModel: EnhanceImageViewModel,
    val faceIndexes: Map<Int?, Int>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val startTime = System.currentTimeMillis()
        viewModel.doneState.emit(true)
        viewModel.eventChannel.send(UiEvent.PROCESSING)
        val faceBitmaps = viewModel.faces
            .filter { faceIndexes.containsKey(it.faceId) }
            .filter { !it.faces.isNullOrEmpty() }
            .map { response ->
                val faceUrl = response.faces?.get(faceIndexes[response.faceId]!!) ?: ""
                val box = response.box ?: emptyList()
                Pair(box, EnhanceImageViewModel.loadBitmap(viewModel, faceUrl))
            }
        val imagePath = viewModel.originalPath ?: ""
        val scale = viewModel.zoom
        // Paste each loaded face onto the enhanced image at its scaled box
        val bitmap = viewModel.imageStorage.decodeBitmap(imagePath).copy(Bitmap.Config.ARGB_8888, true)
        val paint = Paint()
        paint.isAntiAlias = true
        paint.isFilterBitmap = true
        paint.isDither = true
        val canvas = Canvas(bitmap)
        for ((box, face) in faceBitmaps.filter { it.second != null }) {
            // The box holds x, y, width and height, all multiplied by zoom; e.g. box [10, 20, 50,
            // 60] at zoom 2 draws a 100x120 face at (20, 40).
            val scaledFace = face?.scale(box[2] * scale, box[3] * scale)
            canvas.drawBitmap(scaledFace!!, box[0].toFloat() * scale, box[1].toFloat() * scale, paint)
        }
        val resultPath = viewModel.imageStorage.tempDirectory() + "Temp_image" + System.currentTimeMillis()
        viewModel.imageStorage.saveBitmap(bitmap!!, resultPath, Bitmap.CompressFormat.JPEG)
        bitmap.recycle()
        viewModel.pathState.value = resultPath
        val message = "processed within ${System.currentTimeMillis() - startTime} ms"
        Timber.tag("LogService").d(message)
        viewModel.eventChannel.send(UiEvent.PROCESSED)
        viewModel.doneState.emit(false)
    }
}
