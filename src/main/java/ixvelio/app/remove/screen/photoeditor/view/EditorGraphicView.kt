/*
 * Layers movable graphics over a base image and flattens them into one bitmap. The image view and
 * the layer container fill the frame, and the container is added second so that it draws on top.
 * addGraphic and removeGraphic change the container's GraphicView children. After each change they
 * send the current id list to the listener, which is cast to EditorActivity. renderToBitmap copies
 * the source bitmap and draws each layer onto it. It maps the layer's on-screen rotation, scale
 * and offset into the output's pixel space. Tapping the frame hides every layer's boundary.
 */
package ixvelio.app.remove.screen.photoeditor.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.children

import app.editor.graphic.LayerListener
import app.editor.graphic.GraphicView

import app.photoeditor.stickers.EditorGraphicState

import app.editor.graphic.GraphicListener
import graphics.GraphicItem

import kotlin.random.Random

import ixvelio.app.remove.R
import ixvelio.app.remove.screen.photoeditor.EditorActivity

import logging.AppLogger

class EditorGraphicView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs, 0), LayerListener {

    lateinit var imageView: AppCompatImageView
    lateinit var graphicContainer: FrameLayout
    /**
     * When set, this must be an EditorActivity, because addGraphic and removeGraphic both cast it
     * to that type before dispatching.
     */
    var listener: GraphicListener? = null

    init {
        imageView = AppCompatImageView(context).apply {
            adjustViewBounds = true
            id = generateViewId()
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
            ).apply {
                gravity = Gravity.CENTER
            }
        }

        addView(imageView)

        graphicContainer = FrameLayout(context).apply {
            id = generateViewId()
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
            ).apply {
                gravity = Gravity.CENTER
            }
        }

        addView(graphicContainer)

        // A tap on the frame itself clears the selection frames of all layers.
        setOnClickListener {
            hideBoundaries()
        }
    }

    fun setImageURI(uri: Uri?) {
        imageView.setImageURI(uri)
    }

    /**
     * Ids are returned in child order, which is also drawing order, and any child that is not a
     * GraphicView is skipped.
     */
    private fun getAllGraphicId(): List<Int> {
        return graphicContainer.children.filterIsInstance<GraphicView>().map { it.id }.toList()
    }

    fun addGraphic(graphic: GraphicView) {
        // Existing layers lose their boundary before the new layer is attached, so the new layer
        // is the only candidate for selection.
        hideBoundaries()
        graphic.listener = this

        try {
            // Offset a new graphic randomly when others are already shown
            if (hasGraphic()) {
                val random = 100
                val min = -random
                val max = random
                graphic.translationX = Random.nextInt(min, max).toFloat()
                graphic.translationY = Random.nextInt(min, max).toFloat()
            }
        } catch (e: Exception) {
            AppLogger.logError(e)
        }

        // Layers added later sit above earlier ones, both on screen and in renderToBitmap.
        graphicContainer.addView(graphic)
        graphicViews.add(graphic)

        // The id list is built after the add, so it includes the new layer.
        if (listener != null) {
            (listener as EditorActivity).dispatch(EditorGraphicState(GraphicItem(getAllGraphicId())))
        }
    }

    fun renderToBitmap(bitmap: Bitmap): Bitmap {
        // The copy has the source's size and config, and falls back to ARGB_8888 when the source
        // reports no config.
        val mutableBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
        val c = Canvas(mutableBitmap)
        val paint = Paint()

        // The source is drawn first so that the layers composite over it.
        c.drawBitmap(bitmap, 0f, 0f, paint)

        graphicContainer.children.filterIsInstance<GraphicView>().forEach { graphicItemView ->
            graphicItemView.getBitmap()?.let {

                val centerX = c.width / 2f
                val centerY = c.height / 2f
                val matrix = Matrix()

                // The layer bitmap is first centred on the canvas. On a 1000x800 canvas, a 200x100
                // layer is translated by (400, 350).
                matrix.postTranslate(centerX - (it.width / 2), centerY - (it.height / 2))
                matrix.postScale(
                    graphicItemView.getInitialBitmapScale(),
                    graphicItemView.getInitialBitmapScale(),
                    centerX,
                    centerY
                )

                // Ratio between the output bitmap and the on-screen container
                val scale = c.width / graphicContainer.width.toFloat()

                // Each post call applies after the previous ones. The order is centre, initial
                // scale, rotation about the centre, view scale times the ratio, and finally the
                // scaled offset.
                matrix.postRotate(graphicItemView.rotation, centerX, centerY)
                matrix.postScale(graphicItemView.scaleX * scale, graphicItemView.scaleX * scale, centerX, centerY)
                matrix.postTranslate(graphicItemView.translationX * scale, graphicItemView.translationY * scale)

                c.drawBitmap(it, matrix, Paint())
            }
        }
        return mutableBitmap
    }

    fun hasGraphic(): Boolean {
        return graphicContainer.children.any { it is GraphicView }
    }

    /**
     * Only GraphicView children are touched; other children are skipped by the safe cast.
     */
    fun hideBoundaries() {
        for (i in 0 until graphicContainer.childCount) {
            val view = graphicContainer.getChildAt(i) as? GraphicView
            view?.boundaryContainer?.visibility = GONE
        }
    }

    /**
     * This is the LayerListener callback. After the layer is removed, the listener receives the
     * remaining ids.
     */
    override fun removeGraphic(graphicItemView: GraphicView) {
        graphicContainer.removeView(graphicItemView)
        listener?.let {
            (it as EditorActivity).dispatch(EditorGraphicState(GraphicItem(getAllGraphicId())))
        }
    }

    /**
     * addGraphic adds every new layer here, as well as to graphicContainer.
     */
    val graphicViews = mutableSetOf<GraphicView>()

    /** A new sticker layer's size (EditorStateHandler). */
    val stickerSize: Int get() = resources.getDimensionPixelSize(R.dimen.editor_sticker_size)

    private val elementIdBase = 269

    companion object {
        const val MAX_LAYER_INDEX = 0
    }
}
