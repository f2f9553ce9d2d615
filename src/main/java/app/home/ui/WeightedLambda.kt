/*
 * Keeps the arguments of a weighted row item so Compose can call it again with a new composer.
 */
package app.home.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function2

// Re-invokes the weighted row item with the captured arguments on recomposition.
class WeightedLambda(
    val state: LazyListState,
    val extraQuery: Float,
    val historyKeys: Int,
    val extraResult: Modifier,
    val matcher: Int,
    val rowIndex: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(p1: Composer, p2: Int) {
        // The flags come from the captured matcher with bit 0 set, so the row runs rather than
        // skips; p2 is ignored.
        val changed = updateChangedFlags(matcher or 1)
        WeightedRowItemLambda(state, extraQuery, historyKeys, extraResult, p1, changed, rowIndex)
    }
}
