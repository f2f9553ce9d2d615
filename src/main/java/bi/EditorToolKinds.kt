package bi

import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool

/** Whether the tool edits in the crop view (SnapPhotoEditorView shows and renders it for this tool). */
val EditorTool.isCropMenu: Boolean get() = this == EditorTool.CROP

/** Whether the tool edits the graphic view's layers (stickers and texts). */
val EditorTool.isGraphicMenu: Boolean get() = this == EditorTool.STICKERS || this == EditorTool.TEXT
