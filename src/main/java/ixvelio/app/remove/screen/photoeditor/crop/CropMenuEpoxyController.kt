/*
 * Builds one entry per crop ratio, showing its icon and a label taken from the context. Tapping an
 * entry makes that ratio selected and then forwards it to the listener. The selection starts at
 * FreeCropRatio.INSTANCE, so that ratio is highlighted before any tap when it is in the list.
 */
package ixvelio.app.remove.screen.photoeditor.crop

import android.content.Context

import com.airbnb.epoxy.EpoxyController

class CropMenuEpoxyController(
    val context: Context
) : EpoxyController() {

    var listener: ((CropItem) -> Unit)? by ControllerRebuildObserver(null, this, 0)

    var ratios: List<CropItem> by ControllerRebuildObserver(emptyList(), this, 1)

    var selectedRatio: CropItem? by ControllerRebuildObserver<CropItem?>(FreeCropRatio.INSTANCE, this, 2)

    override fun buildModels() {
        ratios.forEach { ratio ->
            add(
                CropItemViewModel()
                    .id(ratio.id)
                    .icon(ratio.iconRes)
                    .title(ratio.getLabel(context))
                    .itemSelected(selectedRatio == ratio)
                    .clickListener {
                        selectedRatio = ratio
                        listener?.invoke(ratio)
                    }
            )
        }
    }
}
