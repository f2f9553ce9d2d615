/*
 * Renders one PresetItemRow for the item at a given index and forwards its clicks to onSelect.
 */
package app.home.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.editor.models.ExpandMode
import app.home.components.PresetItemRow

class LazyRowItemContent(
    private val items: List<ExpandMode>,
    private val onSelect: (ExpandMode) -> Unit,
    private val spacing: Dp
) {
    @Composable
    operator fun invoke(index: Int) {
        // The index must lie within items. PresetRowContent supplies it and registers exactly
        // items.size entries.
        val item = items[index]
        PresetItemRow(
            item = item,
            onClick = { onSelect(it) },
            modifier = Modifier.width(spacing),
            contentPadding = PaddingValues(vertical = 12.dp)
        )
    }
}
