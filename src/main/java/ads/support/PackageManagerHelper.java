/*
 * Turns an app component on or off through the package manager and reports the outcome through the
 * t_2 logger.
 */
package ads.support;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.t_2;

public abstract class PackageManagerHelper {
    static {
        t_2.h("PackageManagerHelper");
    }

    /**
     * Uses state 1 to enable or 2 to disable, with flag 1 so the app is not killed. Any exception
     * is caught and logged, so the caller never sees it.
     */
    public static void setComponentEnabled(Context context, Class<?> cls, boolean enabled) {
        try {
            context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, cls.getName()), enabled ? 1 : 2, 1);
            t_2 logger = t_2.f();
            String.format("%s %s", cls.getName(), enabled ? "enabled" : "disabled");
            logger.d();
        } catch (Exception e) {
            t_2 logger = t_2.f();
            String.format("%s could not be %s", cls.getName(), enabled ? "enabled" : "disabled");
            logger.d(e);
        }
    }
}
