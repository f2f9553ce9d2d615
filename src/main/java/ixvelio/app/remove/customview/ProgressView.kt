/*
 * Draws a rounded bar that fills from the left over a rounded track. The bar's width follows a
 * ValueAnimator that sweeps a fraction from 0 to 1 and back without end. Colors, corner radius,
 * autoStart and progress come from the ProgressView styleable attributes. Attaching the view, or
 * making it visible, starts the animation when autoStart is true. Detaching, hiding, or autoStart
 * being false cancels it.
 */
package ixvelio.app.remove.customview

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.core.os.bundleOf
import ixvelio.app.remove.R


class ProgressView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    private val trackPaint: Paint
    private val progressPaint: Paint

    private val animator: ValueAnimator
    private val trackRect = RectF()
    private val progressRect = RectF()
    private val cornerRadius: Float
    private val autoStart: Boolean

    /**
     * Read from the attributes and carried through saved instance state.
     */
    private var progress = DEFAULT_PROGRESS

    private var fraction = 0f
        set(value) {
            field = value
            // Width scales from the track's right edge, so a value of 0.5 on a 200px track gives a
            // bar 100px wide; top and bottom follow the track.
            progressRect.right = trackRect.right * value
            // postInvalidate can be called from any thread, unlike invalidate.
            postInvalidate()
        }

    init {
        // A linear 800 ms sweep that reverses at each end, so the bar grows for 800 ms, shrinks
        // for 800 ms and repeats until cancelled.
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = LinearInterpolator()
            duration = 800
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            // Each frame's value goes through the fraction setter, which resizes the bar and posts
            // a redraw.
            addUpdateListener { fraction = it.animatedValue as Float }
        }

        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.ProgressView, 0, 0)
        val trackColor: Int
        val progressColor: Int
        try {
            // Indices into the styleable attribute array
            trackColor = array.getColor(0, Color.parseColor("#E8EAED"))
            progressColor = array.getColor(3, Color.parseColor("#C393FF"))

            cornerRadius = array.getDimension(4, 0f)
            autoStart = array.getBoolean(1, false)
            progress = array.getInteger(2, DEFAULT_PROGRESS)
        } finally {
            // Recycling sits in finally so the typed array is released even when a read throws.
            array.recycle()
        }

        trackPaint = Paint().apply {
            color = trackColor
            isAntiAlias = true
            style = Paint.Style.FILL
        }

        progressPaint = Paint().apply {
            isAntiAlias = true
            color = progressColor
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (autoStart) {
            animator.start()
        } else {
            // A bar that never animated keeps a right edge of 0, so only the track shows.
            animator.cancel()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator.cancel()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The track always fills the view. The bar takes the new height but keeps its current
        // right edge until the next animation frame rescales it.
        trackRect.set(0f, 0f, w.toFloat(), h.toFloat())
        progressRect.set(0f, 0f, progressRect.right, h.toFloat())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The track is drawn first so the bar paints over it.
        canvas?.drawRoundRect(trackRect, cornerRadius, cornerRadius, trackPaint)
        canvas?.drawRoundRect(progressRect, cornerRadius, cornerRadius, progressPaint)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is Bundle) {
            // Expects the Bundle written by onSaveInstanceState, and a missing key gives progress
            // 0. Any other state goes to the parent unchanged.
            progress = state.getInt("progress")
            super.onRestoreInstanceState(state.getParcelable("superState"))
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        // Packs the parent's state together with progress so onRestoreInstanceState can unpack
        // both.
        return bundleOf(
            "progress" to progress,
            "superState" to super.onSaveInstanceState(),
        )
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        val isVisible = visibility == View.VISIBLE
        // Any visibility other than VISIBLE, or autoStart being false, cancels the animation.
        if (isVisible && autoStart) {
            animator.start()
        } else {
            animator.cancel()
        }
    }

    companion object {
        const val DEFAULT_PROGRESS = 0
    }
}
