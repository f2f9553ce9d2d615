/*
 * Represents one sticker identified by its URL, with a file name derived from that URL at
 * construction and kept alongside it. Equality, hashing and toString use only the URL, which stays
 * consistent because the name follows from it.
 */
package ixvelio.app.remove.screen.photoeditor.stickers.pager;

import kotlin.jvm.internal.Intrinsics;

import sd.Strings;

public final class StickerItem {

    public final String url;
    public final String fileName;

    public StickerItem(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        this.url = url;
        // Everything after the last '/' of the URL.
        String fileName = url.substring(url.lastIndexOf('/') + 1);
        // Example: "stickers/cat.png" gives "cat.png"; with no '/', lastIndexOf returns -1, so the
        // whole URL is kept; a trailing '/' gives an empty name.
        Intrinsics.checkNotNullExpressionValue(fileName, "this as java.lang.String).substring(startIndex)");
        this.fileName = fileName;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StickerItem)) {
            return false;
        }
        StickerItem other = (StickerItem) o;
        if (!Intrinsics.areEqual(url, other.url)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return url.hashCode();
    }

    @Override
    public final String toString() {
        return Strings.appendAndBuild(new StringBuilder("StickerItem(url="), url, ")");
    }
}
