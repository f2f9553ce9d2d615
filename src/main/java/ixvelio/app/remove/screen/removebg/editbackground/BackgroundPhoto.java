/*
 * Describes a named collection of background photos, a list of entries and a flag that marks them
 * as local. It is one kind of BackgroundItem. equals and hashCode cover all three fields.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BackgroundPhoto extends BackgroundItem {

    /**
     * Name of the photo collection
     **/
    public final String name;

    /**
     * List of background photos
     **/
    public final List backgrounds;

    /**
     * True if the photos are local ones
     */
    public final boolean isLocalPhoto;

    public BackgroundPhoto(String name, List backgrounds, boolean isLocalPhoto) {
        // Only backgrounds is checked for null here; name is stored as given.
        Intrinsics.checkNotNullParameter(backgrounds, "backgrounds");
        this.name = name;
        this.backgrounds = backgrounds;
        this.isLocalPhoto = isLocalPhoto;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof test means a ColorPalette is never equal to a photo collection, even if
        // the names match.
        if (!(obj instanceof BackgroundPhoto)) {
            return false;
        }
        BackgroundPhoto other = (BackgroundPhoto) obj;
        boolean same = Intrinsics.areEqual(this.name, other.name);
        if (!same) {
            return false;
        }
        // The lists are compared with their own equals, so two separate lists with the same
        // elements in the same order count as equal.
        same = Intrinsics.areEqual(this.backgrounds, other.backgrounds);
        if (!same) {
            return false;
        }
        same = this.isLocalPhoto == other.isLocalPhoto;
        if (!same) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields with the multiplier 31. For example, name hash h, list hash L and a
        // local flag give (h*31 + L)*31 + 1.
        int result = this.name.hashCode();
        result = result * 31 + (this.backgrounds.hashCode());
        return result * 31 + (this.isLocalPhoto ? 1 : 0);
    }

    @Override
    public String toString() {
        return "Photo(name=" + this.name + ", backgrounds=" + this.backgrounds + ", isLocalPhoto=" + this.isLocalPhoto + ")";
    }
}
