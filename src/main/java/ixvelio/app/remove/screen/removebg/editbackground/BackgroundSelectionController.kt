/*
 * Builds the Epoxy item list for choosing a background, either a colour palette or a set of
 * photos, and routes item clicks to a Callbacks implementation while logging analytics events.
 * backgroundType, selectedItemId and callbacks are delegated to ModelRebuildingObservable with
 * indices 0 to 2. buildModels chooses the colour branch or the photo branch from the current
 * backgroundType. A space model keyed by the same id comes before each colour or photo item.
 * Picker items use BackgroundClickListener with a numeric kind, and it dispatches to the companion
 * functions.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.airbnb.epoxy.EpoxyController
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import ixvelio.app.remove.data.PhotoBackground

class BackgroundSelectionController : EpoxyController() {

    var backgroundType: BackgroundItem? by ModelRebuildingObservable<BackgroundItem?>(this, 0)
    var selectedItemId: String? by ModelRebuildingObservable<String?>(this, 1)
    var callbacks: Callbacks? by ModelRebuildingObservable<Callbacks?>(this, 2)

    override fun buildModels() {
        // Any other type, including null, leaves the list empty.
        when(val type = backgroundType) {
            is ColorPalette -> buildColorModels(type)
            is BackgroundPhoto -> buildPhotoModels(type)
            else -> {}
        }
    }

    private fun buildColorModels(c: ColorPalette) {
        // An empty palette shows nothing, not even the colour-picker button.
        if(c.colors.isEmpty()) return
        addColorPickerItem()
        (c.colors as List<String>).forEach {
            // Space ids are "space_" followed by the item id, so a colour listed twice gives
            // duplicate model ids.
            addSpace8dp(it)
            ColorItemViewModel()
                .id(it)
                .colorType(c)
                .itemSelected(it == selectedItemId)
                .color(it)
                .clickListener { model, _, view, _ ->
                    val callbacks = this.callbacks
                    if (callbacks != null) {
                        // When no callbacks are set, clicks are dropped and nothing is logged.
                        callbacks.selectColor(model.colorType(), it, view)
                        Firebase.analytics.logEvent("REMOVEBG_EDITBG_COLOR_SELECT", bundleOf("color_id" to it))
                    }
                }
                .addTo(this)
        }
    }

    private fun addColorPickerItem() {
        AddColorItemViewModel().id("color_picker_item")
            .clickListener(BackgroundClickListener(this, 2))
            .addTo(this)
    }

    private fun buildPhotoModels(p: BackgroundPhoto) {
        // Only local photo sets get a picker item: the large variant when there are no photos yet,
        // and the small one ahead of the list otherwise.
        if(p.isLocalPhoto) {
            if(p.backgrounds.isEmpty()) {
                AddPhotoItemViewLargeModel().id("photo_picker_item_large")
                    .clickListener(BackgroundClickListener(this, 1))
                    .addTo(this)
            } else {
                AddPhotoItemViewModel().id("photo_picker_item")
                    .clickListener(BackgroundClickListener(this, 0))
                    .addTo(this)
            }
        }

        (p.backgrounds as List<PhotoBackground>).forEach {
            addSpace8dp(it.url)
            PhotoItemViewModel().id(it.url)
                .itemSelected(selectedItemId == it.url)
                .photoUrl(it.url ?: "")
                .thumbnailUrl(it.thumbnailUrl ?: "")
                .photoType(p)
                .clickListener { model, _, view, _ ->
                    val callbacks = this.callbacks
                    if (callbacks != null) {
                        // The url comes from the bound model, so the callback gets the value
                        // stored on the item.
                        callbacks.selectPhoto(model.photoType(), model.photoUrl(), view)
                        Firebase.analytics.logEvent(
                            "REMOVEBG_EDITBG_IMAGE_CLICK_IMAGE",
                            bundleOf("image_link" to model.photoUrl())
                        )
                    }
                }
                .addTo(this)
        }
    }

    private fun addSpace8dp(id: String?) {
        Space8dpViewModel().id("space_${id}")
            .addTo(this)
    }

    // Each item is preceded by a space model, so item positions are doubled and offset by one
    private fun getSelectedPosition(type: BackgroundItem, selectedItemId: String?): Int? {
        // Any non-colour type is cast to BackgroundPhoto, so a different subtype would throw
        // ClassCastException here.
        val index = when (type) {
            is ColorPalette -> type.colors.indexOfFirst { it == selectedItemId }
            else -> (type as BackgroundPhoto).backgrounds.indexOfFirst { (it as PhotoBackground).url == selectedItemId }
        }
        // In a colour list the picker sits at 0 and spaces at odd positions, so the third colour
        // (index 2) gives (2 + 1) * 2 = 6.
        return if (index != -1) {
            (index + 1) * 2
        } else {
            // Returns null when no item matches.
            null
        }
    }

    interface Callbacks {
        fun launchColorPicker(view: View)
        fun launchImagePicker(view: View)
        fun selectPhoto(type: BackgroundPhoto, url: String, view: View)
        fun selectColor(type: ColorPalette, color: String, view: View)
    }

    /** The picker items' clicks (BackgroundClickListener's kinds). */
    companion object {
        @JvmStatic
        fun onPhotoPickerItemClick(controller: BackgroundSelectionController, view: View) {
            // Both photo-picker variants launch the same image picker and log nothing, unlike the
            // colour picker.
            controller.callbacks?.launchImagePicker(view)
        }

        @JvmStatic
        fun onPhotoPickerLargeClick(controller: BackgroundSelectionController, view: View) {
            controller.callbacks?.launchImagePicker(view)
        }

        @JvmStatic
        fun onColorPickerItemClick(controller: BackgroundSelectionController, view: View) {
            val callbacks = controller.callbacks
            // Without callbacks, nothing is launched and no event is logged.
            if (callbacks != null) {
                callbacks.launchColorPicker(view)
                Firebase.analytics.logEvent("REMOVEBG_EDITBG_COLOR_PICKER_LAUNCH", Bundle())
            }
        }
    }
}
