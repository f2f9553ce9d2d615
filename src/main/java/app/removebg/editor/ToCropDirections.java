/*
 * Carries the bitmap and mask paths for the to_crop navigation action and turns them into a Bundle
 * of two string arguments. The values live in a map, so getArguments and equals can tell an absent
 * key from a null value. equals, hashCode and toString are all built from the two paths and the
 * action id.
 */
package app.removebg.editor;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import java.util.HashMap;

import ixvelio.app.remove.R;

public final class ToCropDirections implements NavDirections {
    /**
     * The constructor always puts both keys, so for instances it builds, the containsKey checks
     * below are always true and null paths still go into the Bundle.
     */
    public final HashMap values = new HashMap();

    public ToCropDirections(String bitmapPath, String maskPath) {
        this.values.put("bitmapPath", bitmapPath);
        this.values.put("maskPath", maskPath);
    }

    public String getBitmapPath() {
        return (String) this.values.get("bitmapPath");
    }

    public String getMaskPath() {
        return (String) this.values.get("maskPath");
    }

    @Override
    public int getActionId() {
        return R.id.to_crop;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.values.containsKey("bitmapPath")) {
            bundle.putString("bitmapPath", (String) this.values.get("bitmapPath"));
        }
        if (this.values.containsKey("maskPath")) {
            bundle.putString("maskPath", (String) this.values.get("maskPath"));
        }
        return bundle;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && getClass() == object.getClass()) {
            ToCropDirections entity = (ToCropDirections) object;
            // Two directions are equal when each key is present in both or in neither and the
            // values match, with null equal only to null.
            if (this.values.containsKey("bitmapPath") != entity.values.containsKey("bitmapPath")) {
                return false;
            } else if (getBitmapPath() != null ? !getBitmapPath().equals(entity.getBitmapPath()) : entity.getBitmapPath() != null) {
                return false;
            } else if (this.values.containsKey("maskPath") != entity.values.containsKey("maskPath")) {
                return false;
            } else {
                if (getMaskPath() != null ? !getMaskPath().equals(entity.getMaskPath()) : entity.getMaskPath() != null) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    public int hashCode() {
        int result = 0;
        if (getBitmapPath() != null) {
            result = getBitmapPath().hashCode();
        }
        // Worked example with both paths null: result2 = 0 + 31 = 31, then (31 * 31 + 0) * 31 =
        // 29791, and the to_crop id is added to that.
        int result2 = result + 31;
        result = 0;
        if (getMaskPath() != null) {
            result = getMaskPath().hashCode();
        }
        return (((result2 * 31) + result) * 31) + R.id.to_crop;
    }

    public String toString() {
        return "ToCrop(actionId=" + R.id.to_crop + "){bitmapPath=" + getBitmapPath() + ", maskPath=" + getMaskPath() + "}";
    }
}
