/*
 * Registers one lazy list item per preset. All items are drawn by a single shared
 * LazyRowItemContent that indexes into the same list.
 */
package app.home.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.unit.Dp
import app.editor.models.ExpandMode

class PresetRowContent(
    private val presets: List<ExpandMode>,
    private val onSelect: (ExpandMode) -> Unit,
    private val spacing: Dp
) {
    operator fun invoke(scope: LazyListScope) {
        val itemContent = LazyRowItemContent(presets, onSelect, spacing)
        scope.items(presets.size) { index ->
            itemContent(index)
        }
    }
}
