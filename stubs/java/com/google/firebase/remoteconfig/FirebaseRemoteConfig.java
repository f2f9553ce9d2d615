// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served on this host): the
// app's backend settings are read from the class path resource /remote_config.json, a flat JSON object of
// key -> value, when activate() or fetchAndActivate() is called. Only the members that the app calls, and
// setDefaultsAsync(Map), which the app does not call: it lets a test set a value the data file lacks (a default
// applies to each key the active values lack, as in Remote Config). Defaults, like the instance, last for the
// process, so a test that sets them sets them back.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final String RESOURCE = "/remote_config.json";
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    // Empty until the first activation.
    private volatile Map<String, String> active = Collections.emptyMap();
    private volatile FirebaseRemoteConfigSettings settings;
    private volatile Map<String, String> defaults = Collections.emptyMap();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** The active value, else the default, or "" when the key has neither. */
    public String getString(String key) {
        String value = value(key);
        return value == null ? "" : value;
    }

    /** true for "true", "1", "t", "yes", "y" or "on" (any case); false otherwise or when absent. */
    public boolean getBoolean(String key) {
        String value = value(key);
        if (value == null) {
            return false;
        }
        switch (value.trim().toLowerCase(java.util.Locale.ROOT)) {
            case "true": case "1": case "t": case "yes": case "y": case "on":
                return true;
            default:
                return false;
        }
    }

    public Map<String, FirebaseRemoteConfigValue> getAll() {
        Map<String, FirebaseRemoteConfigValue> all = new HashMap<>();
        // Active values over defaults.
        for (Map.Entry<String, String> e : defaults.entrySet()) {
            all.put(e.getKey(), new FirebaseRemoteConfigValue(e.getValue()));
        }
        for (Map.Entry<String, String> e : active.entrySet()) {
            all.put(e.getKey(), new FirebaseRemoteConfigValue(e.getValue()));
        }
        return all;
    }

    /** Replaces the defaults; each value is kept as its text. */
    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        Map<String, String> values = new HashMap<>();
        for (Map.Entry<String, Object> e : defaults.entrySet()) {
            values.put(e.getKey(), String.valueOf(e.getValue()));
        }
        this.defaults = Collections.unmodifiableMap(values);
        // Each task here is complete when returned, while the SDK's tasks complete later.
        return Tasks.forResult(null);
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        // Kept but never read: every fetchAndActivate re-reads the data file, while the SDK
        // throttles fetches by the minimum fetch interval.
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Fetching here is reading the data file, so this is activate(). */
    public Task<Boolean> fetchAndActivate() {
        return activate();
    }

    /** Activates the last fetched values (the data file); the result is true when the active values changed. */
    public Task<Boolean> activate() {
        Map<String, String> fetched;
        try {
            fetched = fetch();
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        synchronized (this) {
            boolean changed = !fetched.equals(active);
            active = fetched;
            return Tasks.forResult(changed);
        }
    }

    private String value(String key) {
        String value = active.get(key);
        return value != null ? value : defaults.get(key);
    }

    private static Map<String, String> fetch() throws IOException {
        InputStream in = FirebaseRemoteConfig.class.getResourceAsStream(RESOURCE);
        if (in == null) {
            throw new IOException("Remote config data " + RESOURCE + " not found on the class path");
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
            Map<String, String> values = new HashMap<>();
            for (Map.Entry<String, JsonElement> e : root.entrySet()) {
                JsonElement v = e.getValue();
                // Strings as they are; any other JSON value as its JSON text.
                boolean isString = v.isJsonPrimitive() && v.getAsJsonPrimitive().isString();
                values.put(e.getKey(), isString ? v.getAsString() : v.toString());
            }
            return Collections.unmodifiableMap(values);
        } catch (RuntimeException e) {
            throw new IOException("Remote config data " + RESOURCE + " is not a JSON object", e);
        }
    }
}
