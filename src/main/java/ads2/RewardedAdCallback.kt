/*
 * Ends one rewarded showing: it reports the outcome to the caller and refills the holder.
 */
package ads2

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import kotlin.jvm.internal.Ref

class RewardedAdCallback(
    private val rewardedAd: RewardedAd,
    private val callback: (Boolean?) -> Unit,
    private val dismissedRef: Ref.BooleanRef,
    private val holder: RewardedAdHolder
) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        // Detaches itself from the ad, then reports true only if the reward listener set the flag,
        // otherwise false.
        rewardedAd.fullScreenContentCallback = null
        callback(dismissedRef.element)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        rewardedAd.fullScreenContentCallback = null
        // A failed show is reported as true, as skipped ads are in the show methods.
        callback(true)
    }

    override fun onAdShowedFullScreenContent() {
        // Clears the holder as soon as the ad appears, so the shown ad is never offered again, and
        // starts the next load.
        holder.rewardedAd = null
        holder.loadAd()
    }
}
