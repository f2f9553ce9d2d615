/*
 * Holds one sticker tab: its list of stickers, an icon URL and a drawable resource id, with value
 * equality over all three fields. StickerPagerAdapter reads each tab's stickers to fill that tab's
 * page.
 */
package ixvelio.app.remove.screen.photoeditor.stickers;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import sd.Strings;

public final class StickerTab {

    public final List stickers;
    public final String iconUrl;
    public final int resId;

    /**
     * iconUrl must be non-null or Kotlin's parameter check throws; stickers is not checked here,
     * but a null list makes hashCode throw.
     */
    public StickerTab(List stickers, String iconUrl, int resId) {
        Intrinsics.checkNotNullParameter(iconUrl, "iconUrl");
        this.stickers = stickers;
        this.iconUrl = iconUrl;
        this.resId = resId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StickerTab)) {
            return false;
        }
        StickerTab other = (StickerTab) o;
        List otherStickers = other.stickers;
        if (!Intrinsics.areEqual(this.stickers, otherStickers)) {
            return false;
        }
        if (!Intrinsics.areEqual(iconUrl, other.iconUrl)) {
            return false;
        }
        return resId == other.resId;
    }

    @Override
    public final int hashCode() {
        // Folds the stickers hash, then iconUrl through Strings.addStringHash, then resId into one
        // value, covering the same fields that equals compares.
        int hash = stickers.hashCode() * 31;
        int g = Strings.addStringHash(iconUrl, hash, 31);
        return Integer.hashCode(resId) + g;
    }

    @Override
    public final String toString() {
        return Strings.appendIntAndBuild(new StringBuilder("StickerTab(stickers=").append(stickers).append(", iconUrl=").append(iconUrl)
                .append(", resId="), resId, ")");
    }
}
