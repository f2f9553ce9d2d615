/*
 * A list view that owns a crop menu controller, sets its item spacing and attaches it during
 * construction. The public setters only pass options, the current selection and the listener on to
 * the controller.
 */
package ixvelio.app.remove.screen.photoeditor.crop

import android.content.Context
import android.util.AttributeSet

import com.airbnb.epoxy.EpoxyRecyclerView
import velvavel.result.ScreenCallback

class CropMenuView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0,
) : EpoxyRecyclerView(context, attrs, defStyleAttr) {

    /**
     * Although it is lazy, init reads it, so the controller is created while the view is being
     * built.
     */
    private val controller by lazy { CropMenuEpoxyController(context) }

    init {
        setItemSpacingDp(8)
        setController(controller)
    }

    fun resetSelection() {
        // Resetting goes back to the free ratio, which is also the controller's starting
        // selection.
        controller.selectedRatio = FreeCropRatio.INSTANCE
    }

    fun setCropListener(listener: CropListener) {
        controller.listener = ScreenCallback(listener, 4)
    }

    fun setCropOptions(items: List<CropItem>) {
        controller.ratios = items
    }

    fun setSelectedCrop(item: CropItem) {
        controller.selectedRatio = item
    }
}
