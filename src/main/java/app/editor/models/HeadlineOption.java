/*
 * Describes a banner headline: a HeadlineMode plus a title and a button title, each carried both
 * as a resource id string and as literal text. All fields are nullable at construction, but
 * hashCode reads mode unguarded, so mode must be set before an instance is hashed.
 */
package app.editor.models;

import kotlin.jvm.internal.Intrinsics;

public final class HeadlineOption {
    public final HeadlineMode mode;
    /**
     * Each text appears twice, as a resource id string and as literal text; this class does not
     * choose between them.
     */
    public final String titleResourceId;
    public final String title;
    public final String buttonTitleResourceId;
    public final String buttonTitle;

    public HeadlineOption(final HeadlineMode mode, final String titleResourceId, final String title, final String buttonTitleResourceId, final String buttonTitle) {
        this.mode = mode;
        this.titleResourceId = titleResourceId;
        this.title = title;
        this.buttonTitleResourceId = buttonTitleResourceId;
        this.buttonTitle = buttonTitle;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HeadlineOption)) {
            return false;
        }
        final HeadlineOption headlineOption = (HeadlineOption)o;
        // mode is compared by reference with !=, not through equals.
        if (this.mode != headlineOption.mode) {
            return false;
        }
        // The four strings are compared with equals, and two null values count as a match.
        if (!Intrinsics.areEqual(this.titleResourceId, headlineOption.titleResourceId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, headlineOption.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.buttonTitleResourceId, headlineOption.buttonTitleResourceId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.buttonTitle, headlineOption.buttonTitle)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // No null guard: a null mode makes hashCode throw NullPointerException.
        final int hashCode = this.mode.hashCode();
        final String titleResourceId = this.titleResourceId;
        // Zero kept as the default term for a null buttonTitle.
        final int n = 0;
        int hashCode2;
        if (titleResourceId == null) {
            hashCode2 = 0;
        }
        else {
            hashCode2 = titleResourceId.hashCode();
        }
        final String title = this.title;
        int hashCode3;
        if (title == null) {
            hashCode3 = 0;
        }
        else {
            hashCode3 = title.hashCode();
        }
        final String buttonTitleResourceId = this.buttonTitleResourceId;
        int hashCode4;
        if (buttonTitleResourceId == null) {
            hashCode4 = 0;
        }
        else {
            hashCode4 = buttonTitleResourceId.hashCode();
        }
        final String buttonTitle = this.buttonTitle;
        int hashCode5 = n;
        if (buttonTitle != null) {
            hashCode5 = buttonTitle.hashCode();
        }
        // Five-term fold with 31, with buttonTitle entering last. Example: mode hash m with all
        // four strings null gives m*31^4, wrapping on overflow.
        return (((hashCode * 31 + hashCode2) * 31 + hashCode3) * 31 + hashCode4) * 31 + hashCode5;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("HeadlineOption(mode=");
        sb.append(this.mode);
        sb.append(", titleResourceId=");
        sb.append(this.titleResourceId);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", buttonTitleResourceId=");
        sb.append(this.buttonTitleResourceId);
        sb.append(", buttonTitle=");
        return a3.StringHelper.appendStringAndBuild(sb, this.buttonTitle, ")");
    }
}
