/*
 * Holds the app's ad objects and starts the ad SDKs behind remote config and user consent. initAds
 * waits for a consent update when GDPR handling is on, passes the resulting consent to each
 * mediation SDK, and then starts Mobile Ads under a time limit. Each lazy ad property calls
 * AdUnitFactory with a fixed case. The two show methods each use one rewarded holder and fall back
 * to the interstitial when that holder has no ad ready.
 */
package ads2

import android.app.Activity
import android.content.Context
import android.preference.PreferenceManager
import androidx.fragment.app.FragmentActivity
import com.google.ads.mediation.adcolony.AdColonyMediationAdapter
import com.google.ads.mediation.inmobi.InMobiConsent
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentRequestParameters
import com.inmobi.sdk.InMobiSdk
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.unity3d.ads.metadata.MetaData
import com.vungle.ads.VunglePrivacySettings
import app.remove.erase.RemoteConfigManager
import consent.ConsentFailureListener
import consent.ConsentUpdateListener
import consent.Preferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import logging.AppLogger
import org.json.JSONException
import org.json.JSONObject
import ixvelio.app.remove.ads.admob.OpenAdsManager
import kotlin.coroutines.resume

class AdsManager(
    val context: Context,
    val consentHelper: Preferences,
    val settings: AdsPreferences,
    val appOpenAdsManager: OpenAdsManager,
    val adsHelper: AdConfig
) {

    /**
     * Each holder is built on first access, and the cast holds only because these case numbers
     * match the factory's branches; 1 is the only case that yields an InterstitialManager.
     */
    val interstitialAd: InterstitialManager by lazy { AdUnitFactory(this, 1)() as InterstitialManager }
    val rewardedAdDefault: RewardedAdHolder by lazy { AdUnitFactory(this, 5)() as RewardedAdHolder }
    val rewardedAdB: RewardedAdHolder by lazy { AdUnitFactory(this, 4)() as RewardedAdHolder }
    val rewardedAdA: RewardedAdHolder by lazy { AdUnitFactory(this, 0)() as RewardedAdHolder }
    val rewardedAdC: RewardedAdHolder by lazy { AdUnitFactory(this, 3)() as RewardedAdHolder }
    val rewardedAdD: RewardedAdHolder by lazy { AdUnitFactory(this, 2)() as RewardedAdHolder }

    val consentJob = MutableStateFlow<Any?>(null)

    suspend fun initAds(homeActivity: Activity) {
        if (!RemoteConfigManager.isAdmobEnabled()) return
        // Stays true when GDPR handling is off, so the SDKs start with no consent step.
        var canRequestAds = true
        if (RemoteConfigManager.isGdprEnabled()) {
            canRequestAds = suspendCancellableCoroutine<Boolean> { cont ->
                val params = ConsentRequestParameters.Builder()
                    .setTagForUnderAgeOfConsent(false)
                    .build()
                val consentInfo = consentHelper.consentInformation
                consentInfo.requestConsentInfoUpdate(
                    homeActivity,
                    params,
                    ConsentUpdateListener(cont, consentHelper, homeActivity),
                    ConsentFailureListener(cont, consentHelper)
                )
                // When the stored consent already allows ads, the coroutine resumes at once
                // instead of waiting for the update listeners.
                if (consentInfo.canRequestAds()) {
                    cont.resume(true)
                }
            }
        }
        if (canRequestAds) {
            // SDK setup is abandoned after 30 seconds
            val initialized = withTimeoutOrNull(30000L) {
                try {
                    if (RemoteConfigManager.isGdprEnabled()) {
                        // Reads IAB TCF keys from default shared preferences, and a missing
                        // gdprApplies key counts as not applying.
                        val prefs = PreferenceManager.getDefaultSharedPreferences(consentHelper.context)
                        val gdprApplies =
                            prefs.getInt("IABTCF_gdprApplies", 0) == 1
                        var consent = 0
                        // Consent becomes 1 when GDPR does not apply or TCF consent was given, so
                        // with gdprApplies 0 it is 1 even without consent; only gdprApplies 1
                        // without consent leaves 0.
                        if (!gdprApplies || consentHelper.isTcfConsentGiven()) {
                            consent = 1
                        }
                        // Each mediation SDK gets the same 0/1 decision in its own form: an int,
                        // the strings "1"/"0", a Boolean, a JSON object and Unity metadata.
                        MBridgeSDKFactory.getMBridgeSDK().setConsentStatus(context, consent)
                        val options = AdColonyMediationAdapter.getAppOptions()
                        options.setPrivacyFrameworkRequired("GDPR", gdprApplies)
                        val consentKey = if (consent != 0) "1" else "0"
                        options.setPrivacyConsentString("GDPR", consentKey)
                        val consentStatus = if (consent != 0) "1" else "0"
                        val consentString = prefs.getString("IABTCF_CmpSdkVersion", "")
                        VunglePrivacySettings.setGDPRStatus(consent != 0, consentString ?: "")
                        try {
                            val consentObject = JSONObject().apply {
                                put(InMobiSdk.IM_GDPR_CONSENT_AVAILABLE, gdprApplies)
                                put("gdpr", consentStatus)
                            }
                            InMobiConsent.updateGDPRConsent(consentObject)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        val metaData = MetaData(context)
                        metaData.set("gdpr.consent", consent != 0)
                        metaData.commit()
                    }
                } catch (t: Throwable) {
                    // A failure anywhere in the partner setup is only logged, so the Mobile Ads
                    // initialization below still runs.
                    AppLogger.logError(t)
                }
                // Suspends until AdInitListener resumes the continuation, and the 30-second limit
                // cancels this wait.
                suspendCancellableCoroutine<Any?> { cont ->
                    MobileAds.initialize(context, AdInitListener(cont))
                }
            }
            // A null result from the timed block, as on timeout, is logged and not rethrown.
            if (initialized == null) {
                AppLogger.logError(Throwable("Cannot init ads sdk"))
            }
        }
    }

    fun canShowAds(): Boolean {
        // Both remote config and consent must allow ads, and if either is false, every show
        // request becomes an immediate callback.
        return RemoteConfigManager.isAdmobEnabled() && consentHelper.canRequestAds()
    }

    fun showRewardedAd(activity: Activity, callback: (Boolean?) -> Unit) {
        // With ads off, the caller gets true at once, as if the ad had been watched.
        if (!canShowAds()) {
            callback(true)
            return
        }
        // Uses the case-3 holder. When it has no ad, a load starts for next time, the interstitial
        // is shown instead, and its end is reported as true.
        if (rewardedAdC.rewardedAd != null) {
            rewardedAdC.showAd(activity, callback)
        } else {
            rewardedAdC.loadAd()
            interstitialAd.showAd(activity) { callback(true) }
        }
    }

    fun showRewardedAdFromFragment(activity: FragmentActivity, callback: (Boolean?) -> Unit) {
        if (!canShowAds()) {
            callback(true)
            return
        }
        // Same flow as showRewardedAd, but with the case-4 holder.
        if (rewardedAdB.rewardedAd != null) {
            rewardedAdB.showAd(activity, callback)
        } else {
            rewardedAdB.loadAd()
            interstitialAd.showAd(activity) { callback(true) }
        }
    }

}
