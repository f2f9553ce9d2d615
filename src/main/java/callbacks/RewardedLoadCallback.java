package callbacks;

import ads2.RewardedAdHolder;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Load callback of a rewarded ad; case 2 hands the ad to its RewardedAdHolder.
 */
public final class RewardedLoadCallback extends RewardedAdLoadCallback {
   public final RewardedAdHolder holder;
   public final int which;

   public RewardedLoadCallback(RewardedAdHolder holder, int which) {
      this.holder = holder;
      this.which = which;
   }

   @Override
   public void onAdLoaded(RewardedAd ad) {
      this.holder.setRewardedAd(ad);
      this.holder.setLoading(false);
   }

   @Override
   public void onAdFailedToLoad(LoadAdError error) {
      this.holder.setLoading(false);
   }
}
