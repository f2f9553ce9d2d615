/*
 * Reads app settings from Firebase Remote Config and parses its JSON strings with one shared Gson
 * into typed config objects, falling back to built-in defaults when a value is missing or
 * unparsable. Most getters read and parse again on every access, so they follow the latest
 * activated values. Premium plans and the anime config are parsed once through lazies and stay
 * fixed for the rest of the process. init activates values fetched on an earlier run.
 * fetchRemoteConfig then sets the minimum fetch interval from the current fetch config, fetches
 * and activates, and finally pushes analytics user properties through syncUserProperties.
 */
package app.remove.erase

import com.facebook.internal.y_2
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.ktx.remoteConfig
import config.AnimeConfig
import config.AnimeTransformConfig
import kotlinx.coroutines.tasks.await
import ixvelio.app.remove.data.DailyLimitUsageConfig
import ixvelio.app.remove.data.EnhanceImageConfig
import ixvelio.app.remove.data.FetchConfig
import ixvelio.app.remove.data.OnboardingPlanConfig
import ixvelio.app.remove.data.PremiumPlan
import ixvelio.app.remove.data.ProfilePhotoConfig
import ixvelio.app.remove.data.RemoveBgConfig
import ixvelio.app.remove.data.RemoveObjectConfig
import ixvelio.app.remove.data.RestorationConfig
import ixvelio.app.remove.data.SkyWizardConfig
import ixvelio.app.remove.data.UserPropertyConfig
import ixvelio.app.remove.data.VersionConfig
import utils.BitmapUtils
import java.util.concurrent.TimeUnit

object RemoteConfigManager {
    val gson = com.google.gson.Gson()

    /**
     * Read once, when the object is first initialised; this property is never read again from
     * Remote Config.
     */
    val defaultValues = Firebase.remoteConfig.all

    /**
     * Parsed once on first access; later fetches do not change premiumPlans for this process.
     * PremiumPlanListType carries the element type, so each entry is a PremiumPlan.
     */
    val premiumPlansLazy: Lazy<List<PremiumPlan>> = lazy {
        val json = Firebase.remoteConfig.getString("PREMIUM_PLANS")
        // A thrown parse error and a null parse result both end as an empty list.
        runCatching { gson.fromJson<List<PremiumPlan>>(json, PremiumPlanListType().type) }.getOrNull().orEmpty()
    }

    val premiumPlans: List<PremiumPlan> get() = premiumPlansLazy.value

    val profilePhotoConfig: ProfilePhotoConfig
        get() {
            // parseConfigValue turns a parse failure into null, and the elvis then supplies a
            // fresh default; the getters below follow the same pattern.
            val json = Firebase.remoteConfig.getString("KEY_PROFILE_PHOTO_CONFIG")
            return parseConfigValue(ProfilePhotoConfig::class.java, json) 
                ?: ProfilePhotoConfig()
        }

    val animeConfigLazy: Lazy<AnimeConfig> = lazy {
        val json = Firebase.remoteConfig.getString("ANIME_CONFIG")
        // Parsed once like premiumPlans, so the default built here stays for the whole process if
        // the first read fails.
        parseConfigValue(AnimeConfig::class.java, json) 
            ?: AnimeConfig(17, null, emptyList(), 150, emptyList(), null)
    }

    @JvmStatic
    val animeConfig: AnimeConfig get() = animeConfigLazy.value

    val animeTransformConfig: AnimeTransformConfig
        get() {
            val json = Firebase.remoteConfig.getString("ANIME_TRANSFORM_CONFIG")
            return parseConfigValue(AnimeTransformConfig::class.java, json) 
                ?: AnimeTransformConfig(false)
        }

    @JvmStatic
    fun isGdprEnabled(): Boolean = Firebase.remoteConfig.getBoolean("IS_GDPR_ENABLED")

    /** Whether a user who is not premium gets the download choice before a save. */
    fun isDownloadEnhanceEnabled(): Boolean = Firebase.remoteConfig.getBoolean("IS_DOWNLOAD_ENHANCE_ENABLED")

    @JvmStatic
    val isPlayIntegrityEnabled: Boolean
        get() = Firebase.remoteConfig.getBoolean("IS_PLAY_INTEGRITY_ENABLED")

    @JvmStatic
    fun isAdmobEnabled(): Boolean {
            val remoteConfigVersionStr = Firebase.remoteConfig.getString("VERSION_ENABLE_ADMOB")
            val requiredVersion = BitmapUtils.parseVersion("5.4.1")
            val remoteVersion = BitmapUtils.parseVersion(remoteConfigVersionStr)

            // True only when the remote version string parses to at least the parsed "5.4.1" and
            // y_2.K() returns false.
            return remoteVersion >= requiredVersion && !y_2.K()
        }

    val removeBgConfig: RemoveBgConfig
        get() {
            val json = Firebase.remoteConfig.getString("REMOVE_BACKGROUND_CONFIG")
            return parseConfigValue(RemoveBgConfig::class.java, json) 
                ?: RemoveBgConfig(2000, 3000)
        }

    val skyWizardConfig: SkyWizardConfig
        get() {
            val json = Firebase.remoteConfig.getString("SKY_WIZARD_CONFIG")
            return parseConfigValue(SkyWizardConfig::class.java, json) 
                ?: SkyWizardConfig(2000, 4000, 600)
        }

    val restorationConfig: RestorationConfig
        get() {
            val json = Firebase.remoteConfig.getString("RESTORATION_CONFIG")
            return parseConfigValue(RestorationConfig::class.java, json) 
                ?: RestorationConfig(1200, 1600, false)
        }

    val removeObjectConfig: RemoveObjectConfig
        get() {
            val json = Firebase.remoteConfig.getString("REMOVE_OBJECT_CONFIG")
            return parseConfigValue(RemoveObjectConfig::class.java, json) 
                ?: RemoveObjectConfig.default
        }

    val standardDimension: Int
        get() = removeObjectConfig.standardDimension ?: 1200

    val onboardingPlanConfig: OnboardingPlanConfig?
        get() {
            val json = Firebase.remoteConfig.getString("ONBOARDING_PLAN_CONFIG")
            // There is no default here, so callers get null when the value is absent or malformed;
            // versionConfig behaves the same way.
            return parseConfigValue(OnboardingPlanConfig::class.java, json)
        }

    val fetchConfig: FetchConfig
        get() {
            val json = Firebase.remoteConfig.getString("CONFIG")
            return parseConfigValue(FetchConfig::class.java, json) 
                ?: FetchConfig.defaultConfig
        }

    val versionConfig: VersionConfig?
        get() {
            val json = Firebase.remoteConfig.getString("VERSION_CONFIG")
            return parseConfigValue(VersionConfig::class.java, json)
        }

    val dailyLimitUsageConfig: DailyLimitUsageConfig
        get() {
            val json = Firebase.remoteConfig.getString("DAILY_LIMIT_USAGE")
            return parseConfigValue(DailyLimitUsageConfig::class.java, json) 
                ?: DailyLimitUsageConfig(null, null, null, null, null, null, null, null, null)
        }

    val enhanceImageConfig: EnhanceImageConfig
        get() {
            val json = Firebase.remoteConfig.getString("ENHANCE_IMAGE_CONFIG")
            return parseConfigValue(EnhanceImageConfig::class.java, json) 
                ?: EnhanceImageConfig.defaultConfig
        }

    @JvmStatic
    fun <T> parseConfigValue(type: Class<T>, json: String?): T? {
        return try {
            gson.fromJson(json, type)
        } catch (ignored: Exception) {
            null
        }
    }

    /**
     * Activates the values fetched on an earlier run, so the app starts with them before this run's fetch.
     */
    fun init() {
        // The returned Task is not awaited, so activation finishes in the background after init
        // returns.
        Firebase.remoteConfig.activate()
    }

    suspend fun fetchRemoteConfig() {
        try {
            val remoteConfig = Firebase.remoteConfig
            val configSettingsBuilder = FirebaseRemoteConfigSettings.Builder()
            // Reads from the currently active values, so the interval set here comes from the last
            // activated config; a missing value gives 0, meaning no minimum wait between fetches.
            val fetchInterval = fetchConfig.fetchIntervalInHours ?: 0L
            
            // For example, an interval of 12 hours becomes 43200 seconds.
            val initialIntervalSeconds = TimeUnit.HOURS.toSeconds(fetchInterval)
            configSettingsBuilder.setMinimumFetchIntervalInSeconds(initialIntervalSeconds)
            
            val configSettings = configSettingsBuilder.build()
            val task = remoteConfig.setConfigSettingsAsync(configSettings)
            // The settings are awaited first so that the following fetch already honours the new
            // interval.
            task.await()
            
            val fetchTask = remoteConfig.fetchAndActivate()
            fetchTask.await()
            
            // Runs only after a successful fetch and activate; any earlier exception skips it and
            // reaches the catch.
            syncUserProperties()
        } catch (exception: Exception) {
            val message = "Something went wrong when setting up firebase, reason ${exception.message}"
            timber.log.Timber.e(exception)
            // Timber.tag applies only to the next log call on this thread, so "LogService" tags
            // the message below and not the exception logged above.
            timber.log.Timber.tag("LogService")
            timber.log.Timber.e(null as Throwable?, message)
        }
    }

    fun syncUserProperties() {
        // Recorded as the string "true" or "false".
        Firebase.analytics.setUserProperty("ads_enabled", isAdmobEnabled().toString())

        val userPropertyConfig = parseConfigValue(
            UserPropertyConfig::class.java, 
            Firebase.remoteConfig.getString("DYNAMIC_USER_PROPERTY_KEYS_CONFIG")
        )

        // Each listed key names another Remote Config value that is copied under the same name as
        // a user property. Empty values are skipped, and a missing or unparsable config sets
        // nothing.
        userPropertyConfig?.keys?.forEach { key ->
            val value = Firebase.remoteConfig.getString(key)
            if (value.isNotEmpty()) {
                Firebase.analytics.setUserProperty(key, value)
            }
        }
    }
}
