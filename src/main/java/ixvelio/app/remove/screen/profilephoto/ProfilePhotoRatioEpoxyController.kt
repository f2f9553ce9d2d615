/*
 * Holds the ratio list state and rebuilds the Epoxy models whenever the items, the selected ratio
 * or the click callback is reassigned. Each build adds one model per ratio and marks the one equal
 * to selectedItem. A click stores that ratio as selected and then passes it to callbacks.
 */
package ixvelio.app.remove.screen.profilephoto

import android.view.View
import com.airbnb.epoxy.EpoxyController
import ixvelio.app.remove.data.ProfilePhotoConfig.ProfilePhotoRatio
import kotlin.properties.Delegates

class ProfilePhotoRatioEpoxyController :
    EpoxyController() {

    var selectedItem: ProfilePhotoRatio? by Delegates.observable<ProfilePhotoRatio?>(null) { _, _, _ ->
        requestModelBuild()
    }
    var callbacks: ((ProfilePhotoRatio) -> Unit)? by Delegates.observable<((ProfilePhotoRatio) -> Unit)?>(null) { _, _, _ ->
        requestModelBuild()
    }

    var items: List<ProfilePhotoRatio> by Delegates.observable(emptyList()) { _, _, _ ->
        requestModelBuild()
    }

    private fun selectRatio(
        item: ProfilePhotoRatio,
        model: ProfilePhotoRatioViewModel,
        v: ProfilePhotoRatioView,
        it: View,
        position: Int
    ) {
        // Setting selectedItem first schedules the rebuild that highlights the clicked row, and
        // only then does the callback run.
        selectedItem = item
        callbacks?.invoke(item)
    }

    private fun colorViews() {
        if (items.isEmpty()) return

        items.onEach { item ->
            val model = ProfilePhotoRatioViewModel()
            // Model ids come from the ratio's toString, so ratios with equal strings get equal ids
            // across builds.
            model.id(item.toString())
            model.item(item)
            model.itemSelected(item == selectedItem)
            model.clickListener { clickedModel, view, clickedView, position ->
                selectRatio(item, clickedModel, view, clickedView, position)
            }
            add(model)
        }
    }

    override fun buildModels() {
        colorViews()
    }

}
