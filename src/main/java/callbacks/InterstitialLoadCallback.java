package callbacks;

import ads2.InterstitialManager;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlinx.coroutines.CancellableContinuation;

/**
 * Load callback of an interstitial; the case says what the owner is. Case 2: an InterstitialManager, which keeps the
 * ad. Case 3: a waiting continuation, resumed with the ad, or null when none loads.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
   public final Object owner;
   public final int which;

   public InterstitialLoadCallback(Object owner, int which) {
      this.owner = owner;
      this.which = which;
   }

   @Override
   public void onAdLoaded(InterstitialAd ad) {
      if (this.which == 2) {
         InterstitialManager manager = (InterstitialManager)this.owner;
         manager.ad = ad;
         manager.isLoading = false;
      } else {
         ((CancellableContinuation)this.owner).resumeWith(ad);
      }
   }

   @Override
   public void onAdFailedToLoad(LoadAdError error) {
      if (this.which == 2) {
         ((InterstitialManager)this.owner).isLoading = false;
      } else {
         ((CancellableContinuation)this.owner).resumeWith(null);
      }
   }
}
