package app.home.ui

import android.content.Context
import android.util.TypedValue
import androidx.compose.foundation.lazy.LazyListState
import kotlin.jvm.functions.Function0

// Scrolled distance of the first visible item (item width times its index, minus its offset), divided by margin.
class OffsetFraction(
    private val state: LazyListState,
    private val fraction: Float,
    private val context: Context,
    private val margin: Float,
) : Function0<Float> {

    override fun invoke(): Float {
        val selected = state.layoutInfo.visibleItemsInfo.firstOrNull()
        // With no visible items, for example an empty list, the fraction is zero.
        if (selected == null) return 0.0f
        val area = selected.index
        val start = selected.offset
        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, fraction, context.resources.displayMetrics)
        // Example: px 100, index 2, offset -30 gives (200 + 30) / margin; a zero margin yields
        // infinity or NaN.
        return (px * area - start) / margin
    }
}
