/*
 * Fallback tab with no stickers, an empty icon URL and the clock drawable.
 */
package ixvelio.app.remove.screen.photoeditor.stickers;

import ixvelio.app.remove.R;

public abstract class StickerTabDefaults {

    public static final StickerTab defaultTab = new StickerTab(java.util.Collections.emptyList(), "", R.drawable.ic_clock_24);
}
