/*
 * Resolves a string resource from its name at run time through getIdentifier in the app's own
 * package, so a name held as text can pick the string.
 */
package adsession;

import android.content.Context;

/**
 * Looks up the app's string resources by name, for names that come from Remote Config.
 */
public final class AdSessionController {
    private AdSessionController() {
    }

    /** The string resource with that name, or null for a null name or one the app does not have. */
    public static String getStringByName(Context context, String name) {
        if (name == null) {
            return null;
        }
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        // getIdentifier gives 0 when no string has that name, and 0 is never a valid resource id,
        // hence null.
        return id == 0 ? null : context.getString(id);
    }
}
