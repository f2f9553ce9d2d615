/*
 * Keeps one rewarded ad slot for a fixed ad unit. It loads the ad on demand and shows it with a
 * callback that says whether the reward was earned.
 */
package ads2

import android.app.Activity
import android.content.Context
import callbacks.RewardedLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import kotlin.jvm.internal.Ref

class RewardedAdHolder(
   val context: Context,
   val adUnitId: String
 ) {

    var rewardedAd: RewardedAd? = null
    var loading: Boolean = false

    fun loadAd() {
        // Skips the call while a load is pending or an ad is held. RewardedLoadCallback receives
        // this holder.
        if (loading || rewardedAd != null) return
        loading = true
        val adRequest = AdRequest.Builder().build()
        RewardedAd.load(context, adUnitId, adRequest, RewardedLoadCallback(this, 2))
    }

    fun showAd(activity: Activity, callback: (Boolean?) -> Unit) {
        // While a load is pending or no ad is held, the caller gets true immediately instead of
        // waiting.
        if (loading) {
            callback(true)
            return
        }
        val ad = rewardedAd
        if (ad == null) {
            loadAd()
            callback(true)
            return
        }
        // Starts false, so closing the ad before the reward arrives reports false.
        val dismissedRef = Ref.BooleanRef()
        ad.fullScreenContentCallback = RewardedAdCallback(ad, callback, dismissedRef, this)
        // set once the user earns the reward, reported on dismissal
        ad.show(activity) { dismissedRef.element = true }
    }
}
