/*
 * Seek bar that responds only to drags that begin on the thumb, so taps elsewhere on the track do
 * not move the progress. dispatchTouchEvent drops events away from the thumb unless a drag is
 * underway. thumbTouched is set on ACTION_DOWN over the thumb and cleared on UP or CANCEL, and it
 * keeps the rest of that gesture flowing to the default handling even after the finger leaves the
 * thumb.
 */
package ixvelio.app.remove.customview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatSeekBar

class UnSeekableSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    AppCompatSeekBar(context, attrs) {

    private var thumbTouched = false

    private fun isTouchOnThumb(event: MotionEvent): Boolean {
        return thumb.bounds.contains(event.x.toInt(), event.y.toInt())
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) return false
        return when {
            // Once a drag started on the thumb, every event passes through until it ends.
            thumbTouched -> super.dispatchTouchEvent(event)

            isTouchOnThumb(event) -> {
                super.dispatchTouchEvent(event)
            }

            else -> false
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                return if (isTouchOnThumb(event)) {
                    thumbTouched = true
                    super.onTouchEvent(event)
                } else {
                    // Consumed without calling super, so the progress does not jump to this spot.
                    true
                }
            }

            MotionEvent.ACTION_MOVE -> {
                return if (thumbTouched) {
                    super.onTouchEvent(event)
                } else {
                    true
                }
            }

            // Release ends the drag; it counts only if the drag began on the thumb.
            MotionEvent.ACTION_UP -> {
                val wasTouched = thumbTouched
                thumbTouched = false
                return if (wasTouched) {
                    super.onTouchEvent(event)
                } else {
                    true
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                thumbTouched = false
            }
        }
        return super.onTouchEvent(event)
    }
}
