/*
 * GPUImage view that never holds a null filter, drops its previous image before taking a new one,
 * and can render a filtered copy of any bitmap off-screen.
 */
package ixvelio.app.remove.customview

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet

import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.GPUImageView
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

import logging.AppLogger

class SnapGPUImageView(context: Context, attributeSet: AttributeSet?): GPUImageView(context, attributeSet) {

    override fun setFilter(filter: GPUImageFilter?) {
        // A null filter becomes the base GPUImageFilter, which passes the image through unchanged.
        super.setFilter(filter ?: GPUImageFilter())
    }

    override fun setImage(bitmap: Bitmap?) {
        // The old image is released first so it is not kept alongside the new one.
        gpuImage.deleteImage()
        super.setImage(bitmap)
    }

    /**
     * Uses a separate GPUImage with the view's current filter, so the displayed image is
     * untouched; any exception is logged and yields null.
     */
    fun applyFilter(bitmap: Bitmap?): Bitmap? {
        return try {
            val image = GPUImage(context)
            image.setImage(bitmap)
            image.setFilter(getFilter())
            image.getBitmapWithFilterApplied()
            val result = image.getBitmapWithFilterApplied()
            image.deleteImage()
            setFilter(getFilter())
            result
        } catch (e: Exception) {
            AppLogger.logError(e)
            null
        }
    }
}
