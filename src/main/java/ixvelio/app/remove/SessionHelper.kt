/*
 * Runs three independent session chores: a once-a-day purge of stored counters keyed by a date
 * string, a purchase sync gated on the store connection, and a device registration whose success
 * leaves a stored flag. The suspend methods need a coroutine, and none depends on another having
 * run first.
 */
package ixvelio.app.remove

import android.os.Build
import android.provider.Settings
import app.remove.erase.deviceRegistration
import com.facebook.internal.y_2
import ixvelio.app.remove.repository.SubscriptionRepository
import java.time.LocalDate
import java.util.Locale

/**
 * Per-session upkeep: the daily free-save counts (SAVED_*_COUNT; the save counter is the home's SaveCounterUpdater's) start again on each new day, the purchases are synced, and the push
 * token is registered with the backend.
 */
class SessionHelper(private val repository: SubscriptionRepository) {
    /** On the first start of a new day, every service's saved-image count goes back to 0. */
    fun resetDailyLimitIfNeeded() {
        val preferences = y_2.t()
        // ISO text of the local date, so the purge happens once per local day and runs again after
        // local midnight.
        val today = LocalDate.now().toString()
        if (y_2.B(preferences, "DAILY_LIMIT_DATE") == today) return
        val editor = preferences.edit()
        // Example: a key shaped like SAVED_X_COUNT is removed and DAILY_LIMIT_DATE is kept. The
        // removals and the new date are written together by one apply().
        preferences.all.keys.filter { it.startsWith("SAVED_") && it.endsWith("_COUNT") }.forEach { editor.remove(it) }
        editor.putString("DAILY_LIMIT_DATE", today).apply()
    }

    /** Syncs the purchases with the store, when it can be reached. */
    suspend fun syncIfNeeded() {
        // When ensureConnected() reports false, the sync is skipped and nothing retries it.
        if (repository.ensureConnected()) repository.syncPurchases()
    }

    /** Registers this device with its push token; the stored flag keeps it from registering twice. */
    suspend fun registerDeviceToken(deviceToken: String) {
        val context = repository.context
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
        // A locale without a region gives an empty country.
        val country = y_2.B(y_2.t(), "COUNTRY_CODE") ?: Locale.getDefault().country
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        // Any failure is caught here, so the REGISTERED_DEVICE_TOKEN write in onSuccess is skipped
        // and a later call can try again.
        runCatching {
            // firstInstallTime is in milliseconds, so dividing by 1000 sends seconds, e.g.
            // 1_234_567_000 becomes 1_234_567.
            repository.deviceRegistration(
                androidId, "5.4.1", country, packageInfo.firstInstallTime / 1000L, Build.MODEL, Build.VERSION.RELEASE,
                packageInfo.versionName.orEmpty(), packageInfo.longVersionCode.toInt(), deviceToken
            )
        }.onSuccess { y_2.V(y_2.t(), "REGISTERED_DEVICE_TOKEN", true) }
    }
}
