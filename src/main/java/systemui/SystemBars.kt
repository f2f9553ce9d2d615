/*
 * Gives composables the insets controller of the hosting activity's window, computed once for each
 * view.
 */
package systemui

import android.app.Activity
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

/** The system bars of the window that shows the composition (missing from the tree; written from its caller). */
@Composable
fun rememberSystemBars(): WindowInsetsControllerCompat {
    val view = LocalView.current
    return remember(view) {
        var context = view.context
        // The view's context may be wrapped, for example by a theme. Unwrapping stops at the first
        // Activity, and the cast throws ClassCastException if none is found.
        while (context !is Activity && context is ContextWrapper) context = context.baseContext
        WindowCompat.getInsetsController((context as Activity).window, view)
    }
}
