/*
 * Keeps the arguments of a banner placeholder so Compose can call it again: render picks
 * EmptyPlaceholder for variant 0 and ErrorPlaceholder for any other value.
 */
package app.home.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import flow.collect.PlanEvent
import kotlin.jvm.functions.Function2
import androidx.compose.ui.Modifier

// Re-invokes the banner placeholder with the captured arguments on recomposition.
class ContentLambda(
    val state: PlanEvent,
    val content: (PlanEvent) -> Unit,
    val extraQuery: Modifier,
    val historyKeys: Int,
    val extraResult: Int,
    val variant: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(p1: Composer, p2: Int) {
        render(p1, p2)
    }

    fun render(p1: Composer, p2: Int) {
        // Built from the captured historyKeys with bit 0 set, so the placeholder runs rather than
        // skips; the incoming p2 is not used.
        val changed = updateChangedFlags(historyKeys or 1)
        when (variant) {
            0 -> EmptyPlaceholder(state, content, extraQuery, p1, changed, extraResult)
            else -> ErrorPlaceholder(state, content, extraQuery, p1, changed, extraResult)
        }
    }
}
