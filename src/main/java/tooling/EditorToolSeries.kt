package tooling

import bi.isCropMenu
import bi.isGraphicMenu
import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool

/** The crop tool gives the toolbar and the tools' bar way to its own bar (EditorStateHandler). */
fun EditorTool.hideToolMenuBar(): Boolean = isCropMenu

/** The layer tools (stickers, text) work on the same layers, kept from one to the other (EditorStateLoader). */
fun EditorTool.hasToolseries(): Boolean = isGraphicMenu
