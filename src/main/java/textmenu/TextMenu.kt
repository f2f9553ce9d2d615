package textmenu

/** The tabs the photo editor's text menu shows (missing from the tree; written from TextMenuView). */
class TextMenu(val tabs: List<TextTab>)
