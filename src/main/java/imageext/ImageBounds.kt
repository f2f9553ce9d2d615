/*
 * Maps an image view's drawable into view coordinates. For example, a 1000 by 500 drawable under a
 * half-scale image matrix spans 500 by 250.
 */
package imageext

import android.graphics.Matrix
import android.graphics.RectF
import android.widget.ImageView

/** The image's bounds as the view draws it (its image matrix), then through matrix (a zoom); empty without an image. */
fun ImageView.getImageBounds(matrix: Matrix): RectF {
    val bounds = RectF(drawable?.bounds ?: return RectF())
    imageMatrix.mapRect(bounds)
    matrix.mapRect(bounds)
    return bounds
}
