/*
 * Picks the limiting side and sizes the view to it. With a 1000 x 800 area, margin 10 and ratio 2,
 * the inner box is 980 x 780, and 980 / 2 = 490 fits in 780, so the view becomes 1000 x 510. With
 * ratio 0.5, 1960 exceeds 780, so the view becomes 410 x 800.
 */
package sticker

import android.view.View
import androidx.core.view.updateLayoutParams

/**
 * Sizes [view] to show content of the [ratio] (width / height) as large as fits in [width] x [height], with [margin]
 * kept on every side: a wide sticker takes the whole width, a tall one the whole height (EditorStateHandler's sticker
 * layer and its image). (In no file under its R8 name; written from its caller.)
 */
fun fitToRatio(view: View, ratio: Float, width: Int, height: Int, margin: Float) {
    val innerWidth = width - 2 * margin
    val innerHeight = height - 2 * margin
    val fitsWidth = innerWidth / ratio <= innerHeight
    view.updateLayoutParams {
        this.width = if (fitsWidth) width else (innerHeight * ratio + 2 * margin).toInt()
        this.height = if (fitsWidth) (innerWidth / ratio + 2 * margin).toInt() else height
    }
}
