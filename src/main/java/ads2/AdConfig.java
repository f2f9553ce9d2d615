/*
 * Pairs an Android Context with a consent Preferences object as one immutable value that is passed
 * around together.
 */
package ads2;

import android.content.Context;

import consent.Preferences;

public final class AdConfig {

    public final Context context;

    public final Preferences config;

    public AdConfig(Context context, Preferences config) {

        this.context = context;
        this.config = config;
    }
}
