/*
 * Holds a nullable usage count for each of nine editing features and looks one up by feature key.
 * countFor maps eight fixed keys to their own fields and sends every other key to the editor
 * count, so the editor field doubles as the fallback. Equality, hashing and the text form cover
 * all nine fields in declaration order. Null counts compare equal and hash as 0.
 */
package app.editor.models;

import kotlin.jvm.internal.Intrinsics;

public final class AvailableSavingCounter {
    /**
     * Boxed Integer rather than int, so null is a possible value and countFor returns it
     * unchanged; unboxing a null result throws NullPointerException.
     */
    public final Integer removeObject;
    public final Integer enhanceImage;
    public final Integer restyle;
    public final Integer anime;
    public final Integer removeBackground;
    public final Integer skyWizard;
    public final Integer restoration;
    public final Integer passportMaker;
    public final Integer editor;

    public AvailableSavingCounter(
        final Integer removeObject,
        final Integer enhanceImage,
        final Integer restyle,
        final Integer anime,
        final Integer removeBackground,
        final Integer skyWizard,
        final Integer restoration,
        final Integer passportMaker,
        final Integer editor) {
        this.removeObject = removeObject;
        this.enhanceImage = enhanceImage;
        this.restyle = restyle;
        this.anime = anime;
        this.removeBackground = removeBackground;
        this.skyWizard = skyWizard;
        this.restoration = restoration;
        this.passportMaker = passportMaker;
        this.editor = editor;
    }

    /**
     * Switching on a String calls s.hashCode(), so a null key throws NullPointerException instead
     * of reaching the default. Matching is exact and case-sensitive: countFor("Restyle") returns
     * editor, not restyle.
     */
    public final Integer countFor(final String s) {
        switch (s) {
            case "remove_object": {
                return this.removeObject;
            }
            case "enhance_image": {
                return this.enhanceImage;
            }
            case "restyle": {
                return this.restyle;
            }
            case "anime": {
                return this.anime;
            }
            case "remove_background": {
                return this.removeBackground;
            }
            case "sky_wizard": {
                return this.skyWizard;
            }
            // Case order here differs from field order, which does not matter since each case
            // matches a single exact string.
            case "passport_maker": {
                return this.passportMaker;
            }
            case "restoration": {
                return this.restoration;
            }
            // Any key without a case lands here, so a misspelled key returns the editor count
            // silently rather than failing.
            default: {
                return this.editor;
            }
        }
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AvailableSavingCounter)) {
            return false;
        }
        final AvailableSavingCounter availableSavingCounter = (AvailableSavingCounter)o;
        // Intrinsics.areEqual handles null and uses equals, so two null counts match, and equal
        // Integer values match even when they are different objects.
        if (!Intrinsics.areEqual(this.removeObject, availableSavingCounter.removeObject)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.enhanceImage, availableSavingCounter.enhanceImage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.restyle, availableSavingCounter.restyle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.anime, availableSavingCounter.anime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.removeBackground, availableSavingCounter.removeBackground)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.skyWizard, availableSavingCounter.skyWizard)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.restoration, availableSavingCounter.restoration)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.passportMaker, availableSavingCounter.passportMaker)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.editor, availableSavingCounter.editor)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // One local n is reused for each field in turn; hashCode starts at 0 and serves as the
        // null default for editor.
        Integer n = this.removeObject;
        int hashCode = 0;
        int hashCode2;
        if (n == null) {
            hashCode2 = 0;
        }
        else {
            hashCode2 = n.hashCode();
        }
        n = this.enhanceImage;
        int hashCode3;
        if (n == null) {
            hashCode3 = 0;
        }
        else {
            hashCode3 = n.hashCode();
        }
        n = this.restyle;
        int hashCode4;
        if (n == null) {
            hashCode4 = 0;
        }
        else {
            hashCode4 = n.hashCode();
        }
        n = this.anime;
        int hashCode5;
        if (n == null) {
            hashCode5 = 0;
        }
        else {
            hashCode5 = n.hashCode();
        }
        n = this.removeBackground;
        int hashCode6;
        if (n == null) {
            hashCode6 = 0;
        }
        else {
            hashCode6 = n.hashCode();
        }
        n = this.skyWizard;
        int hashCode7;
        if (n == null) {
            hashCode7 = 0;
        }
        else {
            hashCode7 = n.hashCode();
        }
        n = this.restoration;
        int hashCode8;
        if (n == null) {
            hashCode8 = 0;
        }
        else {
            hashCode8 = n.hashCode();
        }
        n = this.passportMaker;
        int hashCode9;
        if (n == null) {
            hashCode9 = 0;
        }
        else {
            hashCode9 = n.hashCode();
        }
        final Integer editor = this.editor;
        if (editor != null) {
            hashCode = editor.hashCode();
        }
        // Nine-term fold with multiplier 31, with editor entering last and not multiplied.
        // Example: only editor=5 set gives 5; only passportMaker=2 set gives 2*31 = 62. Large
        // values overflow and wrap as int arithmetic does.
        return ((((((((hashCode2 * 31 + hashCode3) * 31 + hashCode4) * 31 + hashCode5) * 31 + hashCode6) * 31 + hashCode7) *
            31 + hashCode8) * 31 + hashCode9) * 31 + hashCode);
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("AvailableSavingCounter(removeObject=");
        sb.append(this.removeObject);
        sb.append(", enhanceImage=");
        sb.append(this.enhanceImage);
        sb.append(", restyle=");
        sb.append(this.restyle);
        sb.append(", anime=");
        sb.append(this.anime);
        sb.append(", removeBackground=");
        sb.append(this.removeBackground);
        sb.append(", skyWizard=");
        sb.append(this.skyWizard);
        sb.append(", restoration=");
        sb.append(this.restoration);
        sb.append(", passportMaker=");
        sb.append(this.passportMaker);
        sb.append(", editor=");
        sb.append(this.editor);
        sb.append(")");
        return sb.toString();
    }
}
