/*
 * Groups a header Extent, an untyped List of items, a BlockWrapper footer and a title string into
 * one value. All four fields are final and assigned once by the constructor, which stores the list
 * reference exactly as passed.
 */
package app.layout2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ContentBlock {
    public static final int DEFAULT_KIND = 0x00;

    static {
        Collections.unmodifiableList(new ArrayList());
    }

    public final Extent header;
    public final List items;
    public final BlockWrapper footer;
    public final String title;

    public ContentBlock(Extent header, List items, BlockWrapper footer, String title) {
        this.header = header;
        this.items = items;
        this.footer = footer;
        this.title = title;
    }
}
