/*
 * Builds one SkyBackgroundItemViewModel per PhotoBackground in backgrounds, using its URL as the
 * Epoxy id. backgrounds and selectedItemId request a rebuild through observable delegates, so
 * callers only assign them. buildModels marks the item whose URL equals selectedItemId and shows
 * its spinner only while loading is true. A tap reports the sky through onSkySelected.
 */
package ixvelio.app.remove.screen.skywizard

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import ixvelio.app.remove.data.PhotoBackground
import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty

/**
 * The skies of the selected set, as SkyBackgroundItemView cards; the chosen one (by its URL) is marked, with the
 * spinner while it loads. Each setter rebuilds the models. (Missing from the tree; written from its callers.)
 */
class SkyBackgroundSelectionController : EpoxyController() {
    var backgrounds: List<*> by Delegates.observable(emptyList<PhotoBackground>()) { _, _, _ -> requestModelBuild() }
    var selectedItemId: String? by Delegates.observable(null) { _, _, _ -> requestModelBuild() }
    @Suppress("UNCHECKED_CAST")
    var loading: Boolean by (ControllerPropertyObserver(false, this, 0) as ReadWriteProperty<Any?, Boolean>)

    /** A tapped sky. */
    var onSkySelected: ((PhotoBackground) -> Unit)? = null

    override fun buildModels() {
        // Entries that are not PhotoBackground are dropped without error by filterIsInstance.
        for (sky in backgrounds.filterIsInstance<PhotoBackground>()) {
            val model = SkyBackgroundItemViewModel()
            model.id(sky.url)
            model.assignedFlags.set(0)
            model.photoBackground = sky
            model.itemSelected = sky.url == selectedItemId
            // Example: with selectedItemId equal to this sky's url and loading true, the spinner
            // shows; every other sky stays without it whatever loading is.
            model.loading = model.itemSelected && loading
            // onSkySelected is read at tap time, so a callback assigned after the build is still
            // the one used.
            model.clickListener = WrappedEpoxyModelClickListener(
                OnModelClickListener<SkyBackgroundItemViewModel, SkyBackgroundItemView> { _, _, _, _ -> onSkySelected?.invoke(sky) }
            )
            model.addTo(this)
        }
    }
}
