/*
 * Gathers several unrelated helpers behind one class that implements four interfaces. It lazily
 * builds and caches an error classification, parses remote settings JSON into a SettingsResult
 * with a default for most keys, and maps enum numbers through a table chosen by the `value` field.
 * It also parses error-code items, builds a Graph request for app indexing, and attaches or
 * detaches one LayoutObserver per activity. The layout methods share LayoutObserver.observers,
 * keyed by activity hash code: registering creates and stores the observer, and unregistering
 * removes it. Each observer's isTracking flag keeps the view-tree listener from being added or
 * removed twice.
 */
package app.analytics.settings

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle

import apitypes.ChangeType
import apitypes.History
import apitypes.MetricKind

import com.facebook.AccessToken
import com.facebook.internal.FacebookRequestErrorClassification
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.protobuf.u6_2
import com.google.protobuf.v6_2

import devices.DeviceSessions

import enhance.EnhanceImageViewModel
import enhance.NumberedMode
import enhance.NumberedState

import face.FaceItem
import face.NumberedOption

import features.FeatureFlags

import graph.GraphRequestFactory

import guard.CrashGuard

import java.util.Arrays
import java.util.HashMap
import java.util.HashSet
import java.util.Locale

import listeners.InitListener

import maps.MapFactory

import observers.LayoutObserver

import org.json.JSONException
import org.json.JSONObject

import pairs.BundleEntry

import remotesettings.SettingsParser
import remotesettings.SettingsResult

import sessions.SessionData

import views.ViewUtils

class SettingsErrorHelper : RewardItem, v6_2<u6_2?>, InitListener, SettingsParser {
    /**
     * Stores the selector that findValueByNumber switches on to pick a lookup table.
     */
    constructor(value: Int) {
        this.value = value
    }

    /**
     * Sets value 16, which no case in findValueByNumber matches, so lookups fall through to
     * EnhanceImageViewModel.forNumber.
     */
    constructor() : this(16)

    /**
     * The argument is ignored; value becomes 17, which also reaches the fallback branch of
     * findValueByNumber.
     */
    constructor(obj: Any?) : this(17)

    @Synchronized
    fun getErrorClassification(): FacebookRequestErrorClassification {
        if (FacebookRequestErrorClassification.e == null) {
            FacebookRequestErrorClassification.e = buildErrorConfig()
        }
        val e = FacebookRequestErrorClassification.e
        if (e == null) {
            throw NullPointerException("null cannot be cast to non-null type com.facebook.internal.FacebookRequestErrorClassification")
        }
        return e
    }

    /**
     * Always reports an amount of 1, whatever the state of this object.
     */
    override fun getAmount(): Int = 1

    override fun recordEvent(i: Long, str: String?) {
    }

    override fun getType(): String = ""

    /**
     * Reads each key with a fallback except "features", which getJSONObject requires, so a missing
     * "features" object throws JSONException. For example, with no "expires_at" and no
     * "cache_duration", the expiry becomes 3600 × 1000 = 3,600,000 ms after the current time.
     */
    @Throws(JSONException::class)
    override fun parseSettings(
        state: RemoveBackgroundViewState?, json: JSONObject
    ): SettingsResult {
        json.optInt("settings_version", 0)
        val cacheDuration = json.optInt("cache_duration", 3600)
        val uploadRate = json.optDouble(
            "on_demand_upload_rate_per_minute",
            10.0
        )
        val backoffBase = json.optDouble(
            "on_demand_backoff_base",
            1.2
        )
        val backoffStepSeconds = json.optInt(
            "on_demand_backoff_step_duration_seconds",
            60
        )
        val sessionData: SessionData
        // With a "session" object, its max_custom_exception_events is used (default 8); the second
        // SessionData argument is fixed at 4.
        if (json.has("session")) {
            val maxCustomExceptionEvents = json.getJSONObject("session")
                .optInt("max_custom_exception_events", 8)
            sessionData = SessionData(maxCustomExceptionEvents, 4)
        } else {
            // Reading from an empty JSONObject always yields the default, so without "session" the
            // result is SessionData(8, 4).
            val maxCustomExceptionEvents = JSONObject()
                .optInt("max_custom_exception_events", 8)
            sessionData = SessionData(maxCustomExceptionEvents, 4)
        }
        val features = json.getJSONObject("features")
        // Missing flags default to collecting reports but not ANRs or build IDs.
        val featureFlags = FeatureFlags(
            features.optBoolean("collect_reports", true),
            features.optBoolean("collect_anrs", false),
            features.optBoolean("collect_build_ids", false)
        )
        val cacheDurationSeconds = cacheDuration.toLong()
        // A present "expires_at" is used as given, as an absolute millisecond time; otherwise the
        // cache duration in seconds is converted to ms and added to now.
        val expiresAt: Long =
            if (json.has("expires_at")) json.optLong("expires_at")
            else cacheDurationSeconds * 1000 + System.currentTimeMillis()
        return SettingsResult(expiresAt, sessionData, featureFlags, uploadRate, backoffBase, backoffStepSeconds)
    }

    override fun getNullString(): String? = null

    override fun onInit() {
    }

    @JvmField
    var value: Int

    // Only the known map kinds are kept; any other kind falls back to 0
    constructor(i: Int, i2: Int) : this(if (i in 1..9 || i in 27..29) i else 0)

    /**
     * `value` chooses the table: 13, 14 and 15 map 0–3 (or 0–2 for 15) to constants and give null
     * for any other number, while 19, 20, 24 and 25 delegate to that type's forNumber. Every other
     * value, including the 0 set by the two-int constructor, uses EnhanceImageViewModel.forNumber.
     */
    override fun findValueByNumber(i: Int): u6_2? = when (this.value) {
        13 -> when (i) {
            0 -> ChangeType.CHANGE_TYPE_UNSPECIFIED
            1 -> ChangeType.ADDED
            2 -> ChangeType.REMOVED
            3 -> ChangeType.MODIFIED
            else -> null
        }
        14 -> when (i) {
            0 -> MetricKind.METRIC_KIND_UNSPECIFIED
            1 -> MetricKind.GAUGE
            2 -> MetricKind.DELTA
            3 -> MetricKind.CUMULATIVE
            else -> null
        }
        15 -> when (i) {
            0 -> History.HISTORY_UNSPECIFIED
            1 -> History.ORIGINALLY_SINGLE_PATTERN
            2 -> History.FUTURE_MULTI_PATTERN
            else -> null
        }
        19 -> FaceItem.forNumber(i)
        20 -> NumberedOption.forNumber(i)
        24 -> NumberedMode.forNumber(i)
        25 -> NumberedState.forNumber(i)
        else -> EnhanceImageViewModel.forNumber(i)
    }

    /**
     * Gets or creates the observer for this activity, then starts tracking it once.
     * isTracking.getAndSet(true) returns the old flag, so a repeat call while tracking adds no
     * second listener. process() runs right after attaching, so the first pass does not wait for a
     * layout event.
     */
    fun registerLayoutListener(
        activity: Activity
    ) {
        val activityHashCode = activity.hashCode()
        var observers: HashMap<Int, LayoutObserver>? = null
        // When CrashGuard has disabled LayoutObserver, or reading the map throws, observers stays
        // null and the method returns without registering.
        if (!CrashGuard.isDisabled(LayoutObserver::class.java)) {
            try {
                observers = LayoutObserver.observers
            } catch (th: Throwable) {
                CrashGuard.handle(LayoutObserver::class.java, th)
            }
        }
        if (observers == null) return
        // Reuses an observer already stored under this hash code instead of making a new one on
        // every call.
        var layoutListener = observers[activityHashCode]
        if (layoutListener == null) {
            layoutListener = LayoutObserver(activity)
            observers[activityHashCode] = layoutListener
        }
        if (!CrashGuard.isDisabled(LayoutObserver::class.java)) {
            try {
                if (!CrashGuard.isDisabled(layoutListener)) {
                    try {
                        if (!layoutListener.isTracking.getAndSet(true)) {
                            // The root view comes from the activity the observer holds, not from
                            // the argument, and a null root view skips attaching.
                            val view = ViewUtils.getRootView(layoutListener.activityReference.get() as Activity?)
                            if (view != null) {
                                val viewTreeObserver = view.viewTreeObserver
                                if (viewTreeObserver.isAlive) {
                                    viewTreeObserver.addOnGlobalLayoutListener(
                                        layoutListener
                                    )
                                    layoutListener.process()
                                }
                            }
                        }
                    } catch (th: Throwable) {
                        // Failures inside one observer go to CrashGuard under that instance, while
                        // failures outside it are reported under the LayoutObserver class.
                        CrashGuard.handle(layoutListener, th)
                    }
                }
            } catch (th2: Throwable) {
                CrashGuard.handle(LayoutObserver::class.java, th2)
            }
        }
    }

    companion object {
        @JvmField
        var sInstance: SettingsErrorHelper? = null

        @JvmStatic
        fun product(values: IntArray): Int {
            val length = values.size
            var index = 1
            if (length == 0) throw UnsupportedOperationException("Empty array can't be reduced.")
            var result = values[0]
            val last = values.size - 1
            // The loop only runs when there are at least two elements; index starts at 1 because
            // values[0] seeds the result.
            if (1 <= last) {
                while (true) {
                    result *= values[index]
                    if (index == last) return result
                    index++
                }
            }
            return result
        }

        @JvmStatic
        fun buildAppIndexingRequest(
            tree: String?,
            accessToken: AccessToken?,
            applicationId: String?
        ): com.facebook.r_2 {
            val format = java.lang.String.format(
                Locale.US,
                "%s/app_indexing",
                *Arrays.copyOf<Any?>(
                    arrayOf<Any?>(applicationId),
                    1
                )
            )
            val graphRequest = GraphRequestFactory.newRequest(
                accessToken,
                format, null,
                null
            )
            // Reuses the request's existing bundle if it has one, otherwise starts a new one; it
            // is written back at the end so the new keys stay on the request.
            val graphrequestcallback: Bundle = graphRequest.d ?: Bundle()
            graphrequestcallback.putString("tree", tree)
            val applicationContext = com.facebook.k_2.a()
            var str: String?
            try {
                str = applicationContext.packageManager.getPackageInfo(
                    applicationContext.packageName, 0
                ).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                // When package info cannot be found, the version is sent as an empty string
                // instead of failing.
                str = ""
            }
            graphrequestcallback.putString("app_version", str)
            graphrequestcallback.putString("platform", "android")
            graphrequestcallback.putString("request_type", "app_indexing")
            if ("app_indexing" == "app_indexing") {
                graphrequestcallback.putString("device_session_id", DeviceSessions.currentId())
            }
            graphRequest.d = graphrequestcallback
            graphRequest.j(RequestCallback(1))
            return graphRequest
        }

        @JvmStatic
        fun buildErrorConfig(): FacebookRequestErrorClassification = FacebookRequestErrorClassification(
            null,
            MapFactory.hashMapOf(
                BundleEntry(2, null),
                BundleEntry(4, null),
                BundleEntry(9, null),
                BundleEntry(17, null),
                BundleEntry(341, null)
            ),
            MapFactory.hashMapOf(
                BundleEntry(102, null),
                BundleEntry(190, null),
                BundleEntry(412, null)
            ),
            null, null, null
        )

        @JvmStatic
        fun parseErrorItems(jSONObject: JSONObject): HashMap<kotlin.Int?, HashSet<kotlin.Int?>?>? {
            val items = jSONObject.optJSONArray("items")
            if (items == null || items.length() == 0) return null
            val map = HashMap<kotlin.Int?, HashSet<kotlin.Int?>?>()
            val length = items.length()
            if (length > 0) {
                var i = 0
                while (true) {
                    val next = i + 1
                    val item = items.optJSONObject(i)
                    if (item != null) {
                        val code = item.optInt("code")
                        // optInt returns 0 for a missing or non-numeric code, so such items are
                        // skipped.
                        if (code != 0) {
                            val subcodes = item.optJSONArray("subcodes")
                            var subcodeSet: HashSet<kotlin.Int?>?
                            if (subcodes != null && subcodes.length() > 0) {
                                subcodeSet = HashSet<kotlin.Int?>()
                                val subcodeCount = subcodes.length()
                                if (subcodeCount > 0) {
                                    var j = 0
                                    while (true) {
                                        val nextSubcode = j + 1
                                        val subcode = subcodes.optInt(j)
                                        if (subcode != 0) {
                                            subcodeSet.add(subcode)
                                        }
                                        if (nextSubcode >= subcodeCount) break
                                        j = nextSubcode
                                    }
                                }
                            } else subcodeSet = null
                            // When a code appears twice, the later item overwrites the earlier
                            // entry.
                            map[code] = subcodeSet
                        }
                    }
                    if (next >= length) break
                    i = next
                }
            }
            return map
        }

        @JvmStatic
        fun unregisterLayoutListener(
            activity: Activity
        ) {
            val activityHashCode = activity.hashCode()
            var observers: HashMap<Int, LayoutObserver>? = null
            if (!CrashGuard.isDisabled(LayoutObserver::class.java)) {
                try {
                    observers = LayoutObserver.observers
                } catch (th: Throwable) {
                    CrashGuard.handle(LayoutObserver::class.java, th)
                }
            }
            // The entry is removed before the guard checks, so it is gone from the map even when
            // detaching is then skipped.
            val layoutListener = observers?.remove(activityHashCode)
            if (layoutListener != null && !CrashGuard.isDisabled(LayoutObserver::class.java)) {
                try {
                    if (!CrashGuard.isDisabled(layoutListener)) {
                        try {
                            // getAndSet(false) returns true only for a tracking observer, so
                            // calling this twice removes the listener at most once.
                            if (layoutListener.isTracking.getAndSet(false)) {
                                val view = ViewUtils.getRootView(layoutListener.activityReference.get() as Activity?)
                                if (view != null) {
                                    val viewTreeObserver = view.viewTreeObserver
                                    if (viewTreeObserver.isAlive) {
                                        viewTreeObserver.removeOnGlobalLayoutListener(
                                            layoutListener
                                        )
                                    }
                                }
                            }
                        } catch (th: Throwable) {
                            CrashGuard.handle(layoutListener, th)
                        }
                    }
                } catch (th2: Throwable) {
                    CrashGuard.handle(LayoutObserver::class.java, th2)
                }
            }
        }
    }
}
