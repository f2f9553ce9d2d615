/*
 * Zoom container that always takes the full size offered by its parent and forces each child to
 * exactly that size.
 */
package ixvelio.app.remove.customview

import android.content.Context
import android.util.AttributeSet

import com.otaliastudios.zoom.ZoomLayout as ZoomableLayout

class SnapZoomLayout  : ZoomableLayout {

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet, 0)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The size is read whatever the spec mode, so an AT_MOST 1080 spec becomes exactly 1080.
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(width, height)
        measureChildren(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
    }
}
