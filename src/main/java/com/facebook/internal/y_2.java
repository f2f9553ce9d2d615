package com.facebook.internal;

import android.content.Context;
import android.content.SharedPreferences;

import ixvelio.app.remove.IxveLioApplication;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The app's preference store: counters, flags, tokens and the pro state, in one SharedPreferences file.
 */
public final class y_2 {
   private y_2() {
   }

   /** The app's preferences. */
   public static SharedPreferences t() {
      return IxveLioApplication.instance.getSharedPreferences("ixvelio_preferences", Context.MODE_PRIVATE);
   }

   /** Whether the user has an active purchase (subscription or lifetime). */
   public static boolean K() {
      return u(t(), "IS_PREMIUM", false);
   }

   private static SharedPreferences observedPreferences;
   private static MutableStateFlow<Boolean> proState;
   private static final SharedPreferences.OnSharedPreferenceChangeListener PRO_STATE_LISTENER = (preferences, key) -> {
      if ("IS_PREMIUM".equals(key)) {
         proState.setValue(u(preferences, "IS_PREMIUM", false));
      }
   };

   /** The pro state: its current value, then each change of it. */
   public static synchronized StateFlow<Boolean> L() {
      SharedPreferences preferences = t();
      if (preferences != observedPreferences) {
         observedPreferences = preferences;
         proState = StateFlowKt.MutableStateFlow(K());
         preferences.registerOnSharedPreferenceChangeListener(PRO_STATE_LISTENER);
      }
      return proState;
   }

   /** Keeps the push device token, registered or not. */
   public static void Y(String deviceToken) {
      U(t(), "DEVICE_TOKEN", deviceToken);
   }

   public static boolean u(SharedPreferences preferences, String key, boolean defaultValue) {
      return preferences.getBoolean(key, defaultValue);
   }

   public static String B(SharedPreferences preferences, String key) {
      return preferences.getString(key, null);
   }

   public static long x(SharedPreferences preferences, String key) {
      return preferences.getLong(key, 0L);
   }

   public static void S(long value, SharedPreferences preferences, String key) {
      preferences.edit().putLong(key, value).apply();
   }

   public static void U(SharedPreferences preferences, String key, String value) {
      preferences.edit().putString(key, value).apply();
   }

   /** Stores whether Super Erase is on (the remove-object screen reads IS_SUPER_ERASE). */
   public static void a0(boolean enabled) {
      V(t(), "IS_SUPER_ERASE", enabled);
   }

   public static void V(SharedPreferences preferences, String key, boolean value) {
      preferences.edit().putBoolean(key, value).apply();
   }

   public static int w(SharedPreferences preferences, String key) {
      return preferences.getInt(key, 0);
   }

   public static void T(SharedPreferences preferences, int value, String key) {
      preferences.edit().putInt(key, value).apply();
   }

   /** Images a free user has saved today, all services together. */
   public static int A() {
      return w(t(), "SAVED_IMAGE_COUNT");
   }

   public static void Z(int count) {
      T(t(), count, "SAVED_IMAGE_COUNT");
   }
}
