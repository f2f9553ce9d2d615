/*
 * Copies the drawable's bounds and maps them through the image matrix, giving the rectangle the
 * picture covers inside the view.
 */
package util

import android.graphics.Matrix
import android.graphics.RectF
import android.widget.ImageView

/**
 * Where the image view shows its drawable, in the view's own (unzoomed) coordinates: the
 * drawable's bounds through the view's image matrix. The zoom matrix is not applied, because the
 * pad's strokes and touches are kept in unzoomed content space (IxveLioPadView divides touches by
 * the zoom).
 */
@Suppress("UNUSED_PARAMETER")
fun ImageView.computeBounds(matrix: Matrix): RectF {
    // A view with no drawable throws here. Working on a copy keeps the drawable's own bounds
    // unchanged when mapRect rewrites the rectangle in place.
    val bounds = RectF(drawable.bounds)
    imageMatrix.mapRect(bounds)
    return bounds
}
