/*
 * Banner variant that shows a single image URL with a long duration, plus an optional deeplink and
 * headline. Equality compares all four fields, duration as a primitive, and the hash folds them in
 * declaration order with multiplier 31. imageUrl must be non-null before hashing.
 */
package app.editor.models;

import sd.Strings;

import kotlin.jvm.internal.Intrinsics;

public final class StaticImageBanner extends Banner {
    public final String imageUrl;
    public final long duration;
    public final String deeplink;
    public final HeadlineOption headlineOption;

    public StaticImageBanner(final String imageUrl, final long duration, final String deeplink, final HeadlineOption headlineOption) {
        this.imageUrl = imageUrl;
        this.duration = duration;
        this.deeplink = deeplink;
        this.headlineOption = headlineOption;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StaticImageBanner)) {
            return false;
        }
        final StaticImageBanner staticImageBanner = (StaticImageBanner)o;
        if (!Intrinsics.areEqual(this.imageUrl, staticImageBanner.imageUrl)) {
            return false;
        }
        // duration is a primitive long, so plain != is exact and no null case exists.
        if (this.duration != staticImageBanner.duration) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deeplink, staticImageBanner.deeplink)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.headlineOption, staticImageBanner.headlineOption)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Strings.addLongHash mixes the long duration into imageUrl's hash times 31, and
        // addStringHash then adds the deeplink on top; imageUrl is read here without a null guard.
        final int f = Strings.addLongHash(this.duration, this.imageUrl.hashCode() * 31, 31);
        final int g = Strings.addStringHash(this.deeplink, f, 31);
        final HeadlineOption headlineOption = this.headlineOption;
        int hashCode;
        if (headlineOption == null) {
            hashCode = 0;
        }
        else {
            hashCode = headlineOption.hashCode();
        }
        // The headline hash, 0 when null, is the last additive term.
        return g + hashCode;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("StaticImageBanner(imageUrl=");
        sb.append(this.imageUrl);
        sb.append(", duration=");
        sb.append(this.duration);
        sb.append(", deeplink=");
        sb.append(this.deeplink);
        sb.append(", headlineOption=");
        sb.append(this.headlineOption);
        sb.append(")");
        return sb.toString();
    }
}
