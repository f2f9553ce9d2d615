/*
 * Navigation directions for the to_edit_background action, carrying one string argument,
 * editFilePath. The argument is kept in a map and copied into a Bundle on request. Equality covers
 * the argument, and hashCode covers the argument and the action id.
 */
package app.removebg.editor;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import java.util.HashMap;

import ixvelio.app.remove.R;

public final class ToEditBackgroundAction implements NavDirections {
    public final HashMap arguments = new HashMap();

    public ToEditBackgroundAction(String editFilePath) {
        // The key is stored even when the path is null, so getArguments then puts a null string
        // into the bundle.
        this.arguments.put("editFilePath", editFilePath);
    }

    @Override
    public final Bundle getArguments() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("editFilePath")) {
            String editFilePath = (String) arguments.get("editFilePath");
            __result.putString("editFilePath", editFilePath);
        }
        return __result;
    }

    @Override
    public final int getActionId() {
        return R.id.to_edit_background;
    }

    @SuppressWarnings("unchecked")
    public final String getEditFilePath() {
        return (String) arguments.get("editFilePath");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ToEditBackgroundAction that = (ToEditBackgroundAction) object;
        if (arguments.containsKey("editFilePath") != that.arguments.containsKey("editFilePath")) {
            return false;
        }
        // Null-safe path comparison: two null paths are equal, while a null and a non-null path
        // are not.
        if (getEditFilePath() != null ? !getEditFilePath().equals(that.getEditFilePath()) : that.getEditFilePath() != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = 1;
        // Example: a null path gives 31 * 1 + 0 = 31, and the next line gives 31 * 31 + actionId.
        result = 31 * result + (getEditFilePath() != null ? getEditFilePath().hashCode() : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public final String toString() {
        return "ToEditBackground(actionId=" + getActionId() + "){"
            + "editFilePath=" + getEditFilePath()
            + "}";
    }
}
