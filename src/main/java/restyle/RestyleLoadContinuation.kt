package restyle

import common.FlowOps
import flow.collect.FlowMapper

/**
 * Unchanged mapped values are dropped, so the handler runs only on real changes.
 */
private suspend fun RestyleViewModel.restyleLoadContinuation() {
    // Map the editor state, drop repeated values, then collect them
    FlowOps.collectEach(
        FlowOps.distinct(FlowMapper(editorState, 17)),
        EditorStateHandler(this, null),
    )
}
