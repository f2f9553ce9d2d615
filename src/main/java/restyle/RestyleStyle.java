package restyle;

/**
 * Value type keyed only by styleName; equals and hashCode both use just that field, so two
 * instances with the same name are interchangeable.
 */
public final class RestyleStyle extends com.bumptech.glide.f_2 {
    public final String styleName;

    public RestyleStyle(String styleName) {
        super();
        // Rejects a null styleName at construction.
        tc.d_2.i(styleName, "styleName");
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
        return tc.d_2.c(this.styleName, restyle.styleName);
    }

    @Override
    public final int hashCode() {
        return this.styleName.hashCode();
    }

    @Override
    public final String toString() {
        // Produces text such as "Restyle(styleName=x)".
        String text = a3.h_2.i(new StringBuilder("Restyle(styleName="), this.styleName, ")");
        return text;
    }
}
