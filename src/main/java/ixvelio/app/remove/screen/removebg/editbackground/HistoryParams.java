/*
 * Immutable snapshot of the editor's adjustable values, pushed onto the history stack by
 * BackgroundEditorViewModel.recordHistory. equals compares all five fields and hashCode combines
 * all of them, with null-safe handling of the three fields that may be null.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import app.transform.ObjectInfo;
import sd.Strings;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

public final class HistoryParams {

    /**
     * The selected background item together with the chosen item value,
     * or null if nothing is selected.
     */
    public final Pair selectedItemId;

    /**
     * The opacity value.
     */
    public final float opacity;

    /**
     * The blur value.
     */
    public final float blur;

    /**
     * The object info, or null.
     */
    public final ObjectInfo objectInfo;
    /**
     * The background info, or null. hashCode counts null as 0.
     */
    public final ObjectInfo backgroundInfo;


    public HistoryParams(Pair selectedItemId, float opacity, float blur, ObjectInfo objectInfo, ObjectInfo backgroundInfo) {
        this.selectedItemId = selectedItemId;
        this.opacity = opacity;
        this.blur = blur;
        this.objectInfo = objectInfo;
        this.backgroundInfo = backgroundInfo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HistoryParams)) {
            return false;
        }
        boolean eq;
        HistoryParams other = (HistoryParams) obj;
        eq = Intrinsics.areEqual(this.selectedItemId, other.selectedItemId);
        if (!eq) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0. This differs
        // from the plain == that recordHistory uses.
        eq = Float.compare(opacity, other.opacity) == 0;
        if (!eq) {
            return false;
        }
        eq = Float.compare(blur, other.blur) == 0;
        if (!eq) {
            return false;
        }
        eq = Intrinsics.areEqual(objectInfo, other.objectInfo);
        if (!eq) {
            return false;
        }
        eq = Intrinsics.areEqual(backgroundInfo, other.backgroundInfo);
        if (!eq) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null selection adds 0. The two floats are folded in through Strings.addFloatHash with
        // the multiplier 31.
        int result = selectedItemId == null ? 0 : selectedItemId.hashCode();
        result = (result * 31);
        result = Strings.addFloatHash(opacity, result, 31);
        result = Strings.addFloatHash(blur, result, 31);
        result += (objectInfo == null) ? 0 : objectInfo.hashCode();
        result = (result * 31);
        result += (backgroundInfo == null) ? 0 : backgroundInfo.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "HistoryParams(selectedItemId=" + selectedItemId + ", opacity=" + opacity + ", blur=" + blur + ", objectInfo=" + objectInfo + ", backgroundInfo=" + backgroundInfo + ")";
    }
}
