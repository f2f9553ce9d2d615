/*
 * Keeps the arguments of a premium or actions item so Compose can call it again: render picks
 * GoPremiumItem for variant 0 and ActionsItem for any other value.
 */
package app.home.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function2

// Re-invokes the premium or actions item with the captured arguments on recomposition.
class ActionLambda(
    private val showPremiumOptions: () -> Unit,
    private val onContactSupport: () -> Unit,
    private val modifier: Modifier,
    private val changed: Int,
    private val flags: Int,
    private val variant: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        render(composer, changed)
    }

    fun render(composer: Composer, changed: Int) {
        // Uses the captured changed flags, not the parameter, with bit 0 set so the callee runs
        // instead of skipping.
        val mask = updateChangedFlags(this.changed or 1)
        when (variant) {
            0 -> GoPremiumItem(showPremiumOptions, onContactSupport, modifier, composer, mask, flags)
            else -> ActionsItem(showPremiumOptions, onContactSupport, modifier, composer, mask, flags)
        }
    }
}
