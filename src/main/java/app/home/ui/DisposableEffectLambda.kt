/*
 * Serves as a DisposableEffect body that updates the host when the effect starts and picks a
 * matching dispose action by mode.
 */
package app.home.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.graphics.Color
import app.ui.system.ProcessHost

class DisposableEffectLambda(
    private val host: ProcessHost,
    private val mode: Int
) {
    operator fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        return when (mode) {
            0 -> {
                host.update(Color.Transparent, false)
                scope.onDispose { }
            }
            // Only mode 1 passes true and undoes it on dispose by passing false again. Mode 0 and
            // any other value pass false and do nothing on dispose.
            1 -> {
                host.update(Color.Transparent, true)
                scope.onDispose { host.update(Color.Transparent, false) }
            }
            else -> {
                host.update(Color.Transparent, false)
                scope.onDispose { }
            }
        }
    }
}
