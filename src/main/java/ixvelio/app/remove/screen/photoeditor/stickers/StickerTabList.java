/*
 * Wraps a list of tabs, taken as an ArrayList and exposed as a List.
 */
package ixvelio.app.remove.screen.photoeditor.stickers;

import java.util.ArrayList;
import java.util.List;

public final class StickerTabList {

    public final List tabs;

    public StickerTabList(ArrayList tabs) {
        this.tabs = tabs;
    }
}
