/*
 * Runs action after every successful composition of its caller, so the bar settings are reapplied
 * whenever it recomposes.
 */
package widgets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.core.view.WindowInsetsControllerCompat

/** Applies the system bars' look after each composition (missing from the tree; written from its caller). */
@Composable
fun SystemUiEffect(systemBars: WindowInsetsControllerCompat, action: () -> Unit) {
    SideEffect { action() }
}
