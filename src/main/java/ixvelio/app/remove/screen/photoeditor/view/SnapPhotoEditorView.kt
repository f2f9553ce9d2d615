/*
 * Stacks three editing surfaces (a crop view, a GPU filter view and the graphic layer view) and
 * shows the one suited to the current tool. It also produces the edited bitmap for that tool. init
 * inflates the layout and looks up each child by id. A missing child throws NullPointerException
 * naming the resource, and the found views are then wrapped in the binding. setTool and
 * renderForTool both choose among the three views by tool. Images reach the crop and graphic views
 * as a Uri, and reach the filter view as a Bitmap.
 */
package ixvelio.app.remove.screen.photoeditor.view

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import bi.isCropMenu
import bi.isGraphicMenu

import com.canhub.cropper.CropImageView

import app.binding.VideoThumbnailBinding

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

import ixvelio.app.remove.R
import ixvelio.app.remove.customview.SnapGPUImageView
import ixvelio.app.remove.screen.photoeditor.crop.AvaCropRatio
import ixvelio.app.remove.screen.photoeditor.crop.CropRatio
import ixvelio.app.remove.screen.photoeditor.crop.FixedCropRatio
import ixvelio.app.remove.screen.photoeditor.crop.FlipHorizontalCropRatio
import ixvelio.app.remove.screen.photoeditor.crop.FreeCropRatio
import ixvelio.app.remove.screen.photoeditor.crop.OriginalCropRatio
import ixvelio.app.remove.screen.photoeditor.crop.PostCropRatio
import ixvelio.app.remove.screen.photoeditor.crop.RotateCropRatio
import ixvelio.app.remove.screen.photoeditor.crop.StoryCropRatio
import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool

import app.editor.graphic.GraphicListener

import timber.log.Timber

import androidx.viewbinding.ViewBindings

class SnapPhotoEditorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    private val binding: VideoThumbnailBinding
    private val gpuImageView: SnapGPUImageView
    val graphicView: EditorGraphicView

    /**
     * This reads the crop view stored in the binding during init.
     */
    private val cropImageView: CropImageView
        get() = binding.thumbnail as CropImageView

    fun getFilter(): GPUImageFilter? {
        return gpuImageView.getFilter()
    }

    fun setFilter(filter: GPUImageFilter?) {
        gpuImageView.setFilter(filter)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.snap_photo_editor_view, this)
        // If the inflated layout lacks this id, construction stops with an error that names the
        // resource.
        val cropView = ViewBindings.findChildViewById<View>(this, R.id.crop_image_view) as CropImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.crop_image_view))
            )
        val filterView = ViewBindings.findChildViewById<View>(this, R.id.filter_view) as SnapGPUImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.filter_view))
            )
        val editorGraphicView = ViewBindings.findChildViewById<View>(this, R.id.graphic_view) as EditorGraphicView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.graphic_view))
            )
        binding = VideoThumbnailBinding(this, cropView, filterView, editorGraphicView, 9)
        gpuImageView = filterView
        graphicView = editorGraphicView
    }

    fun setTool(tool: EditorTool) {
        // Only CROP shows the crop view, FILTER and ADJUST show the filter view, and isGraphicMenu
        // decides whether the graphic view is shown.
        cropImageView.visibility = if (tool == EditorTool.CROP) VISIBLE else GONE

        gpuImageView.visibility = if (listOf(EditorTool.FILTER, EditorTool.ADJUST).contains(tool)) {
            VISIBLE
        } else {
            GONE
        }

        graphicView.isVisible = tool.isGraphicMenu
    }

    /**
     * Checks run in a fixed order (crop, then filter/adjust, then graphic), and the first match
     * returns. The crop path ignores the bitmap argument and returns the crop view's current crop.
     * The result is null when no branch matches, or when a branch throws and the exception is
     * logged.
     */
    fun renderForTool(menu: EditorTool, bitmap: Bitmap): Bitmap? {
        try {
            if (menu.isCropMenu) {
                return cropImageView.getCroppedImage()
            }

            if (listOf(EditorTool.FILTER, EditorTool.ADJUST).contains(menu)) {
                return gpuImageView.applyFilter(bitmap)
            }

            if (menu.isGraphicMenu) {
                return graphicView.renderToBitmap(bitmap)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
        return null
    }

    fun resetCrop() {
        // The crop rectangle is reset first, then the fixed ratio is released so the user can crop
        // freely.
        cropImageView.resetCropRect()
        cropImageView.setFixedAspectRatio(false)
    }

    fun setImageUri(uri: Uri?) {
        val message = "SnapPhotoEditorView - setImageUri() - ${uri?.path}"
        // Timber applies this tag only to the next log call, which is the debug message below.
        Timber.tag("LogService")
        Timber.d(message)

        // The crop view loads asynchronously, and only when it has no image yet. Later calls leave
        // it unchanged, while the graphic view still receives each new Uri.
        if (cropImageView.imageUri == null) {
            cropImageView.setImageUriAsync(uri)
        }
        graphicView.setImageURI(uri)
    }

    fun setImageBitmap(bitmap: Bitmap?) {
        // The filter view takes a bitmap rather than a Uri, so it must be fed separately from
        // setImageUri.
        gpuImageView.setImage(bitmap)
    }

    fun setGraphicListener(listener: GraphicListener) {
        // The graphic view casts this listener to EditorActivity whenever layers change.
        graphicView.listener = listener
    }

    fun setCropOption(cropItem: CropRatio) {
        val cropView = cropImageView
        when (cropItem) {
            is OriginalCropRatio -> {
                cropView.resetCropRect()
                // With no image loaded, the rect is null, so the reset happens but no ratio is
                // set. A 4000x3000 image yields a 4:3 ratio.
                val imageRect = cropView.wholeImageRect
                imageRect?.apply {
                    cropView.setAspectRatio(width(), height())
                }
            }
            is FlipHorizontalCropRatio -> {
                // Toggle the horizontal flip and re-apply the image matrix
                cropView.flipImageHorizontally()
            }
            is RotateCropRatio -> {
                // Each call adds 90 degrees, so four calls return the image to its starting
                // orientation.
                cropView.rotateImage(90)
            }
            is FreeCropRatio -> {
                cropView.setFixedAspectRatio(false)
            }
            is AvaCropRatio -> {
                // The Ava, Post and Story presets set 1:1, 4:5 and 9:16. FreeCropRatio and
                // resetCrop turn the fixed ratio off again.
                cropView.setAspectRatio(1, 1)
            }
            is PostCropRatio -> {
                cropView.setAspectRatio(4, 5)
            }
            is StoryCropRatio -> {
                cropView.setAspectRatio(9, 16)
            }
            is FixedCropRatio -> {
                // FixedCropRatio supplies its own X and Y parts of the ratio.
                cropView.setAspectRatio(cropItem.aspectRatioX, cropItem.aspectRatioY)
            }
        }
    }
}
