/*
 * Runs a DrawingBitmapProcessor for the drawing view on the IO dispatcher and suspends the caller
 * until it returns; the callback is passed to the processor unchanged.
 */
package app.overlay

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ixvelio.app.remove.customview.SnapDrawingView

suspend fun DrawingViewCoroutine(
    drawingView: SnapDrawingView,
    onImageCallback: (outBitmap: Bitmap?) -> Unit,
) {
    val bitmap = DrawingBitmapProcessor(
        drawingView, onImageCallback, null
    )
    withContext(Dispatchers.IO) { bitmap.invokeSuspend(Unit) }
}
