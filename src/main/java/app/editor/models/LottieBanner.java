/*
 * Banner variant that points at an animation by lottieUrl, with an optional deeplink and headline.
 * Equality compares all three fields and treats two nulls as equal. lottieUrl must be non-null
 * before hashing, since hashCode calls its hashCode directly.
 */
package app.editor.models;

import sd.Strings;

import kotlin.jvm.internal.Intrinsics;

public final class LottieBanner extends Banner {
    public final String lottieUrl;
    public final String deeplink;
    public final HeadlineOption headlineOption;

    public LottieBanner(final String lottieUrl, final String deeplink, final HeadlineOption headlineOption) {
        this.lottieUrl = lottieUrl;
        this.deeplink = deeplink;
        this.headlineOption = headlineOption;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LottieBanner)) {
            return false;
        }
        final LottieBanner lottieBanner = (LottieBanner)o;
        if (!Intrinsics.areEqual(this.lottieUrl, lottieBanner.lottieUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deeplink, lottieBanner.deeplink)) {
            return false;
        }
        // Headline equality delegates to HeadlineOption.equals, which checks mode by reference and
        // the four strings by value.
        if (!Intrinsics.areEqual(this.headlineOption, lottieBanner.headlineOption)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Strings.addStringHash folds the deeplink onto lottieUrl's hash times 31. The headline
        // hash, 0 when null, is then added as the final term.
        final int g = Strings.addStringHash(this.deeplink, this.lottieUrl.hashCode() * 31, 31);
        final HeadlineOption headlineOption = this.headlineOption;
        int hashCode;
        if (headlineOption == null) {
            hashCode = 0;
        }
        else {
            hashCode = headlineOption.hashCode();
        }
        return g + hashCode;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("LottieBanner(lottieUrl=");
        sb.append(this.lottieUrl);
        sb.append(", deeplink=");
        sb.append(this.deeplink);
        sb.append(", headlineOption=");
        sb.append(this.headlineOption);
        sb.append(")");
        return sb.toString();
    }
}
