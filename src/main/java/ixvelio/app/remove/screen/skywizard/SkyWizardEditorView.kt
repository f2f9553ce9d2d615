/*
 * Stacks three full-size layers in a FrameLayout, added bottom to top in init. The photo and the
 * mask arrive through separate setters. Once both are present, updateGround cuts the photo with
 * the mask into the top layer's ground, whichever came first. A new photo also sets the
 * ConstraintLayout dimension ratio to the bitmap's width:height. showOriginal hides the two upper
 * layers so only the photo layer remains.
 */
package ixvelio.app.remove.screen.skywizard

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import coil.request.Disposable

/**
 * The photo with its sky replaced: the picked photo, the chosen sky over it (skyImage, at the sky alpha), and on top the
 * photo's ground (the photo without the masked sky) with the filter (averageColorImage). In a ConstraintLayout it takes
 * the photo's aspect ratio. (Missing from the tree; written from its callers.)
 */
class SkyWizardEditorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** The editor's layers, bottom to top. */
    class Binding(
        @JvmField val photoImage: ImageView,
        @JvmField val skyImage: SkyWizardImageView,
        @JvmField val averageColorImage: SkyWizardFilterAverageColorImageView,
    )

    /**
     * FIT_XY stretches the photo to fill the view, which keeps its proportions because the view
     * takes the photo's aspect ratio.
     */
    @JvmField val binding = Binding(
        ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_XY },
        SkyWizardImageView(context),
        SkyWizardFilterAverageColorImageView(context),
    )

    /** The sky being loaded into skyImage, and the id (the sky's URL) it was requested for. */
    @JvmField var loadRequest: Disposable? = null
    @JvmField var loadedItemId: String? = null

    private var photo: Bitmap? = null
    private var mask: Bitmap? = null

    init {
        addView(binding.photoImage, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(binding.skyImage, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(binding.averageColorImage, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setInitialImageBitmap(bitmap: Bitmap) {
        // Compared by identity: the same Bitmap instance is ignored, but a new instance with equal
        // pixels still rebuilds the ground.
        if (bitmap === photo) return
        photo = bitmap
        binding.photoImage.setImageBitmap(bitmap)
        updateGround()
        (layoutParams as? ConstraintLayout.LayoutParams)?.let {
            // Example: a 1200x800 bitmap gives "1200:800", so the layout sizes the view at 3:2.
            it.dimensionRatio = "${bitmap.width}:${bitmap.height}"
            // Assigning layoutParams again makes the view request a new layout with the ratio.
            layoutParams = it
        }
    }

    fun setMaskBitmap(bitmap: Bitmap) {
        if (bitmap === mask) return
        mask = bitmap
        updateGround()
    }

    /** While the compare button is held, only the picked photo shows. */
    fun showOriginal(show: Boolean) {
        // INVISIBLE rather than GONE keeps the layers' size and position while hidden.
        val visibility = if (show) View.INVISIBLE else View.VISIBLE
        binding.skyImage.visibility = visibility
        binding.averageColorImage.visibility = visibility
    }

    private fun updateGround() {
        // Returns until both the photo and the mask are set, so whichever setter comes last builds
        // the ground.
        val photo = photo ?: return
        val mask = mask ?: return
        // Rebuilt at the photo's full size each time either bitmap changes.
        binding.averageColorImage.ground = SkyWizardViewModel.cutOutBitmap(null, photo, mask, 100f, photo.width, photo.height)
    }
}
