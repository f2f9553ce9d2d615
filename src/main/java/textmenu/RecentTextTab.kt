package textmenu

import ixvelio.app.remove.R

/** The text menu's tab of recently used styles; TextMenuView fills its page as styles are picked. */
object RecentTextTab : TextTab(R.string.editor_text_tab_recent, emptyList())
