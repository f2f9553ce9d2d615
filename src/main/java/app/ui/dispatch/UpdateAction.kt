/*
 * Applies a stored float when invoked with one argument. Kind 0 steps a FrameAnimation with the
 * received frame time, kind 1 zooms a ZoomUpdate about a PointF pivot, and every other kind zooms
 * it with a PanPoint pan.
 */
package app.ui.dispatch

import android.graphics.PointF
import points.PanPoint
import zoom.ZoomUpdate

class UpdateAction : (Any?) -> Unit {
    val kind: Int
    val value: Float
    val source: Any

    constructor(value: Float, kind: Int, source: Any) {
        this.kind = kind
        this.value = value
        this.source = source
    }

    /**
     * Always creates kind 0, pairing the animation with the scale passed to each step.
     */
    constructor(fade: FrameAnimation, scale: Float) {
        this.kind = 0
        this.source = fade
        this.value = scale
    }

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val l = (p1 as Number).toLong()
                val fade = source as FrameAnimation
                // A finished animation ignores any further frame times.
                if (!fade.isFinished()) {
                    fade.step(l / 1L, value)
                }
            }

            1 -> applyUpdate(p1 as ZoomUpdate)
            else -> applyUpdate(p1 as ZoomUpdate)
        }
    }

    fun applyUpdate(update: ZoomUpdate) {
        when (kind) {
            1 -> update.apply {
                zoom = value
                hasZoom = true
                val point = source as PointF
                pivotX = point.x
                pivotY = point.y
                changed = true
                allowOverZoom = false
            }

            else -> update.apply {
                zoom = value
                hasZoom = true
                val point = source as PanPoint
                // scaledPan is cleared and panRelative set false, so only the given PanPoint is
                // applied as the pan. Both zoom variants mark the update changed and disable
                // over-zoom.
                scaledPan = null
                pan = point
                panRelative = false
                changed = true
                allowOverZoom = false
            }
        }
    }
}
