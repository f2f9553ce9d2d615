/*
 * Immutable value pairing a model count with a list of faces. Equality, hash and text form all use
 * both fields, so two states with equal counts and equal lists compare equal.
 */
package app.enhance;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AdditionalFaceState {
    public final int modelCount;
    public final List faces;

    public AdditionalFaceState(int i, List list) {
        this.modelCount = i;
        this.faces = list;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdditionalFaceState)) {
            return false;
        }
        AdditionalFaceState additionalFaceState = (AdditionalFaceState) obj;
        return this.modelCount == additionalFaceState.modelCount && Intrinsics.areEqual(this.faces, additionalFaceState.faces);
    }

    public final int hashCode() {
        // The count times 31 is added to the list hash, so faces must be non-null here. For
        // example, count 2 with an empty list gives 1 + 62 = 63.
        return this.faces.hashCode() + (Integer.hashCode(this.modelCount) * 31);
    }

    public final String toString() {
        return "AdditionalFaceState(modelCount=" + this.modelCount + ", faces=" + this.faces + ")";
    }
}
