/*
 * Holds one ad zone's state in public mutable fields, with only the name set by the constructor,
 * plus a static gate for zone values.
 */
package app.ad;

import logging.LogMessages;

public final class AdZone {
    public boolean enabled;
    public int fillCount;
    public int frameCount;
    public String zoneLabel;
    public String zoneName;
    public int rewardAmount;
    public int viewCount;

    public AdZone(String zoneName) {
        this.zoneName = zoneName;
    }

    /**
     * Returns i only while the check passes and the shared state is neither disabled nor stopped.
     * Otherwise it logs a warning and returns 0, so 5 becomes 0.
     */
    public static int checkEnabled(int i) {
        if (com.facebook.appevents.h_2.t() && !com.facebook.appevents.h_2.g().disabled && !com.facebook.appevents.h_2.g().stopped) {
            return i;
        }
        LogMessages.print(((StringBuilder) LogMessages.create(20, 0, "The AdColonyZone API is not available while AdColony is disabled.").builder)
                .toString(), 0, 0, false);
        return 0;
    }
}
