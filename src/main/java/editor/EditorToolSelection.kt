package editor

import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool

/** Whether the editor's bottom navigation ignores [this] tool (EditorMainBottomNavigationView): every tool opens its own menu. */
fun EditorTool.isNotSelectable(): Boolean = false
