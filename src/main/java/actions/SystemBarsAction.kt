/*
 * Sets both system bars from one variant, so the status and navigation bars always get the same
 * appearance.
 */
package actions

import androidx.core.view.WindowInsetsControllerCompat

/**
 * Sets the look of the system bars (missing from the tree; written from its caller): variant 2 gives dark icons on
 * a light screen, any other variant light icons.
 */
class SystemBarsAction(
    private val systemBars: WindowInsetsControllerCompat,
    private val variant: Int,
) : () -> Unit {
    override fun invoke() {
        // Example: variant 2 sets both flags true; 0, 1 or any other variant sets both false.
        systemBars.isAppearanceLightStatusBars = variant == 2
        systemBars.isAppearanceLightNavigationBars = variant == 2
    }
}
