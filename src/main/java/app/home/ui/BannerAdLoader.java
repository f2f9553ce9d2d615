/*
 * Starts ad loading for the home screen when its coroutine runs; the CoroutineScope argument is
 * ignored, and create carries only the view model over. If the ad manager allows ads, each of the
 * five rewarded-ad holders is asked to load. The manager's banner flow is then set to a newly
 * built, loading AdView. It is set to null instead when AdMob is disabled in remote config or the
 * consent config cannot request ads.
 */
package app.home.ui;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import android.content.Context;
import android.util.DisplayMetrics;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import ads2.AdConfig;
import ads2.AdsManager;
import app.remove.erase.RemoteConfigManager;

public final class BannerAdLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HomeViewModel viewModel;

    public BannerAdLoader(HomeViewModel homeViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = homeViewModel;
    }

    @Override
    public final Continuation create(Object p1, Continuation p2) {
        BannerAdLoader bannerAdLoader = new BannerAdLoader(viewModel, p2);
        return bannerAdLoader;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        p1 = ((BannerAdLoader) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
        return p1;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(p1);
        HomeViewModel homeViewModel = viewModel;
        AdsManager adsManager = homeViewModel.adsManager;
        // The rewarded loads depend only on canShowAds, while the banner below has its own
        // separate checks, so either can happen without the other.
        if (adsManager.canShowAds()) {
            adsManager.getRewardedAdA().loadAd();
            adsManager.getRewardedAdB().loadAd();
            adsManager.getRewardedAdC().loadAd();
            adsManager.getRewardedAdD().loadAd();
            adsManager.getRewardedAdDefault().loadAd();
        }

        AdsManager bannerManager = homeViewModel.adsManager;
        MutableStateFlow bannerFlow = bannerManager.getConsentJob();
        Object current;
        AdView adView;
        do {
            current = bannerFlow.getValue();
            // These checks run inside the loop, so a retried compareAndSet evaluates them again
            // and builds and loads a second AdView.
            AdConfig adConfig = bannerManager.getAdsHelper();
            RemoteConfigManager remoteConfig = RemoteConfigManager.INSTANCE;
            if (!(RemoteConfigManager.isAdmobEnabled() && adConfig.config.canRequestAds())) {
                adView = null;
            } else {
                Context adContext;
                adView = new AdView(adContext = adConfig.context);
                // Adaptive banner sized to the full screen width in dp.
                DisplayMetrics displayMetrics = adContext.getResources().getDisplayMetrics();
                // The width in dp is pixels divided by density, truncated by the int cast: 1080 px
                // at density 2.625 gives 411.43, so 411 dp.
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(adContext,
                        (int) (displayMetrics.widthPixels / displayMetrics.density));
                adView.setAdSize(adSize);
                adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
                // The request starts before the view is published to the flow, so collectors
                // receive a view that is already loading.
                adView.loadAd(new AdRequest.Builder().build());
            }
        } while (!bannerFlow.compareAndSet(current, adView));

        return Unit.INSTANCE;
    }
}
