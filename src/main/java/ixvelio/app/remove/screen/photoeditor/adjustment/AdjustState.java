/*
 * Value pair of the selected adjustment id and a map from String keys to Float values, compared
 * and hashed on both fields.
 */
package ixvelio.app.remove.screen.photoeditor.adjustment;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class AdjustState {
    public final String selectedAdjustId;
    public final Map<String, Float> adjustValues;

    /**
     * The map is kept as passed in, so later changes made through another reference show up in
     * this state.
     */
    public AdjustState(String selectedAdjustId, Map<String, Float> adjustValues) {
        this.selectedAdjustId = selectedAdjustId;
        this.adjustValues = adjustValues;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdjustState)) {
            return false;
        }
        AdjustState adjustState = (AdjustState) obj;
        String otherId = adjustState.selectedAdjustId;
        if (!Intrinsics.areEqual(this.selectedAdjustId, otherId)) {
            return false;
        }
        // Map equality follows Map.equals: the same keys with equal Float values, regardless of
        // order.
        if (!Intrinsics.areEqual(this.adjustValues, adjustState.adjustValues)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Throws if selectedAdjustId is null. For id "a", whose hash is 97, the result is the
        // map's hash plus 3007.
        return this.adjustValues.hashCode() + (this.selectedAdjustId.hashCode() * 31);
    }

    public final String toString() {
        return "AdjustState(selectedAdjustId=" + this.selectedAdjustId + ", adjustValues=" + this.adjustValues + ")";
    }
}
