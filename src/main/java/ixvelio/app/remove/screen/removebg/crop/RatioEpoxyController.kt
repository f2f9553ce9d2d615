/*
 * An Epoxy controller whose buildModels adds nothing, so any RecyclerView given it stays empty.
 */
package ixvelio.app.remove.screen.removebg.crop

import com.airbnb.epoxy.EpoxyController

/**
 * The crop step's ratio list controller, which ScreenProvider's source 9 builds. (Missing from the tree; written from
 * that caller alone: the crop fragment here has no ratio list, so it holds no ratios and builds no models.)
 */
class RatioEpoxyController : EpoxyController() {
    override fun buildModels() = Unit
}
