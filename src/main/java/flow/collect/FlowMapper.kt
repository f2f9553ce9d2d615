package flow.collect

import app.editor.models.AvailableSavingCounter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow of one part of another flow's values (missing from the tree; written from its callers, which pass a kind):
 * kind 10 gives the remove-object saves left of the view model's AvailableSavingCounter (CollectFlowOFromEditor).
 */
class FlowMapper(private val source: Flow<*>, private val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect { value ->
            collector.emit(
                when (kind) {
                    10 -> (value as AvailableSavingCounter).removeObject
                    else -> throw IllegalArgumentException("FlowMapper has no kind $kind")
                }
            )
        }
    }
}
