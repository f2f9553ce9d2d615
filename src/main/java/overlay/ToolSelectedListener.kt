/*
 * A one-method callback taking the chosen SelectionMode, usable as a lambda.
 */
package overlay

import app.overlay.SelectionMode

/** Hears which tool the tool row (BottomToolsView) selected. */
fun interface ToolSelectedListener {
    fun onToolSelected(tool: SelectionMode)
}
