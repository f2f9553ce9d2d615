/*
 * Renders one selectable swatch per colour string and rebuilds the models whenever the selection,
 * callback or list changes. A click stores that colour as selected, which triggers a rebuild that
 * moves the highlight, and then passes the colour to the callback.
 */
package ixvelio.app.remove.screen.profilephoto

import com.airbnb.epoxy.EpoxyController

import kotlin.properties.Delegates

class ProfilePhotoColorEpoxyController : EpoxyController() {
    var selectedItem: String? by Delegates.observable<String?>(null) { _, _, _ -> requestModelBuild() }
    var callbacks: ((String) -> Unit)? by Delegates.observable<((String) -> Unit)?>(null) { _, _, _ ->
        requestModelBuild()
    }
    var colors: List<String> by Delegates.observable<List<String>>(emptyList()) { _, _, _ -> requestModelBuild() }

    override fun buildModels() {
        colorViews()
    }

    private
    fun colorViews() {
        if (colors.isEmpty()) {
            return
        }
        colors.forEach {
            ixveLioColor {
                // The colour string also serves as the model id.
                id(it)
                itemSelected(it == selectedItem)
                color(it)
                iconSizeDp(40f)
                clickListener { _, _, _, _ ->
                    selectedItem = it
                    callbacks?.invoke(it)
                }
            }
        }
    }
}
