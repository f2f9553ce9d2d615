/*
 * A named list of colours and one kind of BackgroundItem. Two palettes are equal when their names
 * and lists are equal.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ColorPalette extends BackgroundItem {

    /**
     * Name of the palette.
     */
    public final String name;
    public final List colors;

    /**
     * Neither argument is checked for null, but hashCode calls hashCode on both.
     */
    public ColorPalette(String name, List colors) {
        super();
        this.name = name;
        this.colors = colors;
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
        // The instanceof test means a photo collection never equals a palette.
        if (!(obj instanceof ColorPalette)) {
            return false;
        }
        boolean same;
        ColorPalette other = (ColorPalette) obj;
        same = Intrinsics.areEqual(this.name, other.name);
        if (!same) {
            return false;
        }
        same = Intrinsics.areEqual(this.colors, other.colors);
        if (!same) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For a name hash h and list hash L, the result is h*31 + L.
        return (this.name.hashCode() * 31) + (this.colors.hashCode());
    }

    @Override
    public String toString() {
        return "Color(name=" + this.name + ", colors=" + this.colors + ")";
    }
}
