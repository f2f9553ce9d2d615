/*
 * Wraps a flow and maps each value as it is collected, with kind choosing the mapping.
 */
package flow.collect

import app.editor.models.AvailableSavingCounter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The screens' mapped flows (a `map` of the upstream's values), the kind naming the mapping: 10 the remove-object
 * screen's and 11 the enhance screen's saves left today from the view model's counters. (Missing from the tree;
 * written from its callers.)
 */
class FlowMapper(private val upstream: Flow<*>, private val kind: Int) : Flow<Any?> {
    /**
     * Collects upstream only while this flow is collected, and emits the mapped values in the same
     * order.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) = upstream.collect { collector.emit(map(it)) }

    private fun map(value: Any?): Any? = when (kind) {
        // Kind 10 reads removeObject and any other kind reads enhanceImage. A value that is not an
        // AvailableSavingCounter throws ClassCastException.
        10 -> (value as AvailableSavingCounter).removeObject
        else -> (value as AvailableSavingCounter).enhanceImage
    }
}
