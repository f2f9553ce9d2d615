/*
 * Draws one lazy-grid cell by looking up items[index] and rendering it with
 * HomeServiceViews.UseCaseItem, passing onItemClick straight through. Before drawing, it records
 * in flags whether scope and index changed, and skips to the group end when the composer is
 * skipping and those flags match.
 */
package app.home.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import serviceviews.HomeServiceViews
import ixvelio.app.remove.screen.home.service.model.HomeServiceUseCaseItem

class ServiceItemContent(
    val changed: Int,
    val items: List<HomeServiceUseCaseItem>,
    val onItemClick: (HomeServiceUseCaseItem) -> Unit,
) : (LazyGridItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(
        scope: LazyGridItemScope,
        index: Int,
        composer: Composer,
        i10: Int
    ) {
        var flags = if ((i10 and 0xe) == 0) {
            (if (composer.changed(scope)) 4 else 2) or i10
        } else {
            i10
        }
        if ((i10 and 0x70) == 0) {
            flags = flags or (if (composer.changed(index)) 32 else 16)
        }
        if ((flags and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // index is used on items without a bounds check, so it must lie within the list; an
            // out-of-range index throws from the lookup.
            HomeServiceViews.UseCaseItem(
                items[index],
                onItemClick,
                null,
                composer,
                (((flags and 0xe) shr 3) and 0xe) or (changed and 0x70),
                4
            )
        }
    }
}
