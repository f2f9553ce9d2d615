// Stand-in for Firebase Remote Config's FirebaseRemoteConfigValue (firebase-config, not served on this host):
// one active value, as held in FirebaseRemoteConfig.getAll(). Only asString().
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigValue {
    private final String value;

    FirebaseRemoteConfigValue(String value) {
        this.value = value;
    }

    public String asString() {
        return value;
    }
}
