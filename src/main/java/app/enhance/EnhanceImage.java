/*
 * Value object carrying one integer factor as an ErrorAction. Instances with the same factor are
 * equal, hash alike and print as EnhanceImage(factor=N).
 */
package app.enhance;

import ui.state.ErrorAction;

public final class EnhanceImage implements ErrorAction {
    public final int factor;

    public EnhanceImage(int i) {
        this.factor = i;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EnhanceImage)) {
            return false;
        }
        return this.factor == ((EnhanceImage) obj).factor;
    }

    public final int hashCode() {
        return Integer.hashCode(this.factor);
    }

    public final String toString() {
        return sd.Strings.appendIntAndBuild(new StringBuilder("EnhanceImage(factor="), this.factor, ")");
    }
}
