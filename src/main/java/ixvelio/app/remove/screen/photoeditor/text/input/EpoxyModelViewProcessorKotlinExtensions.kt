/*
 * Builder helpers for the two color item models: each creates a new generated model, applies the
 * caller's setup lambda to it, then adds it to the collector.
 */
package ixvelio.app.remove.screen.photoeditor.text.input

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.textAddColorItemView(
    modelInitializer: TextAddColorItemViewModel_.() -> Unit
) {
    add(TextAddColorItemViewModel_().apply(modelInitializer))
}

inline fun ModelCollector.textColorItemView(
    modelInitializer: TextColorItemViewModel_.() -> Unit
) {
    add(TextColorItemViewModel_().apply(modelInitializer))
}
