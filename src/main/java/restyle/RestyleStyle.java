/*
 * An ErrorAction that carries a style name; equality, hashing and printing depend on that name
 * alone.
 */
package restyle;

public final class RestyleStyle implements ui.state.ErrorAction {
    public final String styleName;

    /**
     * Rejecting a null name here lets hashCode call styleName.hashCode without its own null check.
     */
    public RestyleStyle(String styleName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(styleName, "styleName");
        this.styleName = styleName;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RestyleStyle)) {
            return false;
        }
        RestyleStyle restyle = (RestyleStyle) obj;
        // Two instances with equal names are equal even when they are different objects.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.styleName, restyle.styleName);
    }

    @Override
    public final int hashCode() {
        return this.styleName.hashCode();
    }

    @Override
    public final String toString() {
        String text = a3.StringHelper.appendStringAndBuild(new StringBuilder("Restyle(styleName="), this.styleName, ")");
        return text;
    }
}
