package textmenu

import androidx.annotation.StringRes
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder

/** One tab of the photo editor's text menu (missing from the tree; written from TextMenuView and TextItemPagerAdapter). */
open class TextTab(@JvmField @StringRes val title: Int, @JvmField val items: List<TextStyleBuilder>)
