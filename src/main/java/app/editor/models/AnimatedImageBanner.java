/*
 * Banner variant that carries three image URLs, for an original, an in-progress and a result
 * image, plus a deeplink and an optional headline. All five fields are nullable at construction,
 * but hashCode reads originalImageUrl without a guard. That field must therefore be non-null
 * before an instance is hashed or used as a map key. Equality compares all five fields and treats
 * two nulls as equal, and headline equality comes from HeadlineOption.equals.
 */
package app.editor.models;

import sd.Strings;

import kotlin.jvm.internal.Intrinsics;

public final class AnimatedImageBanner extends Banner {
    public final String originalImageUrl;
    public final String processingImageUrl;
    public final String resultImageUrl;
    public final String deeplink;
    public final HeadlineOption headlineOption;

    public AnimatedImageBanner(final String originalImageUrl, final String processingImageUrl, final String resultImageUrl, final String deeplink, final HeadlineOption headlineOption) {
        this.originalImageUrl = originalImageUrl;
        this.processingImageUrl = processingImageUrl;
        this.resultImageUrl = resultImageUrl;
        this.deeplink = deeplink;
        this.headlineOption = headlineOption;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AnimatedImageBanner)) {
            return false;
        }
        final AnimatedImageBanner animatedImageBanner = (AnimatedImageBanner)o;
        if (!Intrinsics.areEqual(this.originalImageUrl, animatedImageBanner.originalImageUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.processingImageUrl, animatedImageBanner.processingImageUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.resultImageUrl, animatedImageBanner.resultImageUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deeplink, animatedImageBanner.deeplink)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.headlineOption, animatedImageBanner.headlineOption)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // No null guard here, unlike the other fields: a null originalImageUrl makes this throw
        // NullPointerException.
        final int hashCode = this.originalImageUrl.hashCode();
        final String processingImageUrl = this.processingImageUrl;
        // Zero kept as the default term for a null headlineOption.
        final int n = 0;
        int hashCode2;
        if (processingImageUrl == null) {
            hashCode2 = 0;
        }
        else {
            hashCode2 = processingImageUrl.hashCode();
        }
        final String resultImageUrl = this.resultImageUrl;
        int hashCode3;
        if (resultImageUrl == null) {
            hashCode3 = 0;
        }
        else {
            hashCode3 = resultImageUrl.hashCode();
        }
        // Strings.addStringHash folds the deeplink onto the total so far, ((original*31 +
        // processing)*31 + result)*31, with null URLs counted as 0.
        final int g = Strings.addStringHash(this.deeplink, ((hashCode * 31 + hashCode2) * 31 + hashCode3) * 31, 31);
        final HeadlineOption headlineOption = this.headlineOption;
        int hashCode4 = n;
        if (headlineOption != null) {
            hashCode4 = headlineOption.hashCode();
        }
        // The headline hash is added without a further *31, so it is the final term of the fold.
        return g + hashCode4;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("AnimatedImageBanner(originalImageUrl=");
        sb.append(this.originalImageUrl);
        sb.append(", processingImageUrl=");
        sb.append(this.processingImageUrl);
        sb.append(", resultImageUrl=");
        sb.append(this.resultImageUrl);
        sb.append(", deeplink=");
        sb.append(this.deeplink);
        sb.append(", headlineOption=");
        sb.append(this.headlineOption);
        sb.append(")");
        return sb.toString();
    }
}
