/*
 * Receives the result of an app open ad load and reports it both to the OpenAdsManager and to a
 * suspended coroutine. On success the ad and its load time are stored on the manager. On either
 * outcome isLoading is cleared and the continuation resumes with true or false.
 */
package ads2;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;
import ixvelio.app.remove.ads.admob.OpenAdsManager;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {

  public final CancellableContinuation continuation;

  public final OpenAdsManager manager;

  public AppOpenLoadCallback(OpenAdsManager manager, CancellableContinuation continuation) {
    this.manager = manager;
    this.continuation = continuation;
  }

  @Override
  public void onAdFailedToLoad(LoadAdError loadAdError) {
    // Clearing isLoading on failure lets a later load request go ahead.
    this.manager.isLoading = false;
    CancellableContinuation continuation = this.continuation;
    Object result = Boolean.FALSE;
    continuation.resumeWith(result);
  }

  @Override
  public void onAdLoaded(AppOpenAd ad) {
    this.manager.appOpenAd = ad;
    this.manager.isLoading = false;
    // The load time is recorded in epoch milliseconds, taken from the current Date.
    this.manager.loadTimeMillis = (new Date()).getTime();
    CancellableContinuation continuation = this.continuation;
    Object result = Boolean.TRUE;
    continuation.resumeWith(result);
  }
}
