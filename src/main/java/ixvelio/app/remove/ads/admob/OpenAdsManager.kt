/*
 * Holds one cached app-open ad and tries to show it when the process returns to the foreground;
 * the application registers it both as a process lifecycle observer and for activity callbacks.
 * Loading and showing are done by LoadAppOpenAdJob and ShowAppOpenAdJob, each handed this manager,
 * which is why the ad, loading flags, load time and current activity are public @JvmField fields
 * they share. currentActivity holds the last started activity and is cleared when any activity is
 * destroyed.
 */
package ixvelio.app.remove.ads.admob

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.appopen.AppOpenAd
import app.remove.erase.RemoteConfigManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ads2.LoadAppOpenAdJob
import ads2.ShowAppOpenAdJob
import consent.Preferences
import java.util.Date

class OpenAdsManager(val context: Context,
    val adConfig: Preferences
) : DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {
    @JvmField var appOpenAd: AppOpenAd? = null
    @JvmField var isLoading = false
    @JvmField var isShowingAd = false
    @JvmField var loadTimeMillis: Long = 0
    @JvmField var currentActivity: Activity? = null
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun isAdAvailable(): Boolean {
        // The ad stays usable for 4 × 3,600,000 ms; one loaded at time t is stale from t +
        // 14,400,000 ms.
        return appOpenAd != null && (Date().time - loadTimeMillis < 4 * 3600000L)
    }

    fun loadAd() {
        // Kiểm tra điều kiện remote config
        if (!RemoteConfigManager.isAdmobEnabled()) {
            return
        }
        // Nothing is requested unless remote config enables AdMob and consent allows ad requests.
        if (!adConfig.canRequestAds()) {
            return
        }

        scope.launch {
            LoadAppOpenAdJob(this@OpenAdsManager)()
        }
    }
    fun showAdIfAvailable() {
        scope.launch {
            ShowAppOpenAdJob(this@OpenAdsManager)()
        }
    }
    override fun onDestroy(owner: LifecycleOwner) {
        appOpenAd = null

    }

    override fun onStart(owner: LifecycleOwner) {
        showAdIfAvailable()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }
    override fun onActivityResumed(activity: Activity) {
    }
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {
        currentActivity = null
    }
}
