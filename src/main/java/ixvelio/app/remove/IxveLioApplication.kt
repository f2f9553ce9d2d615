/*
 * Boots the app process: it applies the saved night mode, starts logging, Stetho, Firebase and
 * remote config, then starts Koin. The lazy helpers resolve from Koin on first read, so none may
 * be touched before startKoin. After that it creates two notification channels and may start an
 * install-referrer fetch on an IO coroutine, depending on install state. It also links foreground
 * events to a daily-limit reset and to the app-open ad manager. The instance is published in the
 * companion as the first step of onCreate.
 */
package ixvelio.app.remove

import android.app.Application
import android.app.NotificationManager
import androidx.appcompat.app.AppCompatDelegate
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import clock.Clock
import consent.ConsentConfig
import com.facebook.internal.y_2
import com.facebook.stetho.Stetho
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import app.remove.erase.RemoteConfigManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import logging.LongDateConfig
import notification.NotificationHelper
import org.koin.android.ext.koin.androidContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.startKoin
import referrer.InstallReporter
import ixvelio.app.remove.ads.admob.OpenAdsManager
import ixvelio.app.remove.screen.setting.SettingActivity
import storage.dataStore
import timber.log.Timber

class IxveLioApplication : Application(), KoinComponent {
    private val notificationHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<NotificationHelper>()
    }
    private val appStarter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<Clock>()
    }
    val startupHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<StartupHelper>()
    }

    val sessionHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<SessionHelper>()
    }

    private val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val openAdsManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<OpenAdsManager>()
    }
    var installReporter: InstallReporter? = null

    override fun onCreate() {
        super.onCreate()
        instance = this
        Timber.plant(LongDateConfig())
        // The theme stored by the settings' dark theme switch, as SettingActivity sets it, before any screen is made.
        val darkTheme = runBlocking { dataStore.data.first()[booleanPreferencesKey(SettingActivity.DARK_THEME)] ?: false }
        // A missing key reads as false, so a fresh install starts in MODE_NIGHT_NO rather than
        // following the system setting.
        AppCompatDelegate.setDefaultNightMode(if (darkTheme) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO)

        Stetho.initializeWithDefaults(this)
        FirebaseApp.initializeApp(this)
        Firebase.analytics.setUserProperty("ENV", "PRODUCTION")
        val remoteConfigManager = RemoteConfigManager
        remoteConfigManager.init()
        // Must come before appStarter, notificationHelper, startupHelper, sessionHelper or
        // openAdsManager is first read, since each lazy calls get() on this Koin context.
        startKoin {
            androidContext(this@IxveLioApplication)
            modules(appModule, ConsentConfig.config)
        }
        appStarter.start()
        notificationHelper.createChannel(
            channelId = "general_channel_id",
            channelName = getString(R.string.notification_general_channel_name),
            channelDescription = null,
            importance = NotificationManager.IMPORTANCE_DEFAULT
        )
        notificationHelper.createChannel(
            channelId = "news_channel_id",
            channelName = getString(R.string.notification_news_channel_name),
            channelDescription = getString(R.string.notification_news_channel_des),
            importance = NotificationManager.IMPORTANCE_HIGH
        )
        // Equal firstInstallTime and lastUpdateTime mean the package has never been updated since
        // install; both blocks below split on this and the REGISTERED_DEVICE_TOKEN flag.
        val pInfo = packageManager.getPackageInfo("ixvelio.app.remove", 0)
        // Runs when the flag is set or the app was updated, and only if no REFERRER is stored; an
        // installed-then-updated app with no referrer fetches with isNewInstall = false.
        if (y_2.u(y_2.t(), "REGISTERED_DEVICE_TOKEN", false) || pInfo.firstInstallTime != pInfo.lastUpdateTime) {
            if (y_2.B(y_2.t(), "REFERRER") == null) {
                installReporter = InstallReporter(this)
                CoroutineScope(Dispatchers.IO).launch {
                    startupHelper.fetchInstallReferrer(installReporter, isNewInstall = false)
                }
            }
        }
        // This is the exact negation of the outer test above, so at most one fetch starts per
        // launch; a never-updated install with the flag unset reports as new whatever REFERRER
        // holds.
        if (!y_2.u(y_2.t(), "REGISTERED_DEVICE_TOKEN", false) && pInfo.firstInstallTime == pInfo.lastUpdateTime) {
            installReporter = InstallReporter(this)
            CoroutineScope(Dispatchers.IO).launch {
                startupHelper.fetchInstallReferrer(installReporter, isNewInstall = true)
            }
        }
        // Resets the daily limit whenever the app comes to the foreground
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                applicationScope.launch {
                    sessionHelper.resetDailyLimitIfNeeded()
                }
            }
        })
        // One manager serves both roles: activity callbacks keep its current activity, and the
        // process observer shows an ad on each foreground start.
        registerActivityLifecycleCallbacks(openAdsManager)
        ProcessLifecycleOwner.get().lifecycle.addObserver(openAdsManager)
    }

    fun registerDeviceToken(deviceToken: String) {
        // The token is passed to y_2.Y on every call, before the flag check, so only the session
        // registration is skipped once REGISTERED_DEVICE_TOKEN is set.
        y_2.Y(deviceToken)
        if (y_2.u(y_2.t(), "REGISTERED_DEVICE_TOKEN", false)) {
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            sessionHelper.registerDeviceToken(deviceToken)
        }
    }

    companion object {
        lateinit var instance: IxveLioApplication
    }
}
