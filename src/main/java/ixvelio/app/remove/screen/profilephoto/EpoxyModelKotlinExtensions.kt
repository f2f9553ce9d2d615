/*
 * Lets a controller declare a colour swatch row through a configuring lambda rather than building
 * the model itself.
 */
package ixvelio.app.remove.screen.profilephoto

import app.overlay.IxveLioColorModel
import com.airbnb.epoxy.ModelCollector

/**
 * Epoxy's Kotlin builder for the colour swatch model: a new model, set up by the caller, then added.
 */
inline fun ModelCollector.ixveLioColor(modelInitializer: IxveLioColorModel.() -> Unit) {
    add(IxveLioColorModel().apply(modelInitializer))
}
