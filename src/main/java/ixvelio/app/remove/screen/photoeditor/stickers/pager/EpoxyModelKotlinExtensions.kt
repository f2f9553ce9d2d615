/*
 * Lets a controller's buildModels declare a sticker row through a configuring lambda instead of
 * building the model by hand.
 */
package ixvelio.app.remove.screen.photoeditor.stickers.pager

import com.airbnb.epoxy.ModelCollector

/** Builds a sticker's model, applies the caller's settings, then adds it to the controller. */
inline fun ModelCollector.stickerItemView(modelInitializer: StickerItemViewModel.() -> Unit) {
    add(StickerItemViewModel().apply(modelInitializer))
}
