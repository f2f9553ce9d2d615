package com.google.ads.mediation;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import ixvelio.app.remove.ads.admob.OpenAdsManager;
import kotlinx.coroutines.CancellableContinuation;

/**
 * Full-screen callback of a shown ad that resumes the waiting coroutine with true once the ad is dismissed, or false
 * when it fails to show. Case 1: the app-open ad of an OpenAdsManager, which drops it and loads the next one.
 * Case 2: an interstitial. Case 3: an app-open ad.
 */
public final class d_2 extends FullScreenContentCallback {
   public final Object owner;
   public final CancellableContinuation continuation;
   public final int which;

   public d_2(Object owner, CancellableContinuation continuation, int which) {
      this.owner = owner;
      this.continuation = continuation;
      this.which = which;
   }

   private void finish(boolean dismissed) {
      switch (this.which) {
         case 1:
            OpenAdsManager manager = (OpenAdsManager)this.owner;
            manager.appOpenAd = null;
            manager.isShowingAd = false;
            manager.loadAd();
            break;
         case 2:
            ((InterstitialAd)this.owner).setFullScreenContentCallback(null);
            break;
         default:
            ((AppOpenAd)this.owner).setFullScreenContentCallback(null);
      }
      if (this.continuation.isActive()) {
         this.continuation.resumeWith(dismissed);
      }
   }

   @Override
   public void onAdDismissedFullScreenContent() {
      finish(true);
   }

   @Override
   public void onAdFailedToShowFullScreenContent(AdError error) {
      finish(false);
   }
}
