package app.home.ui;

import android.content.Context;
import android.util.DisplayMetrics;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import ads2.AdConfig;
import ads2.AdsManager;
import app.remove.erase.RemoteConfigManager;
import rm.y1_2;

/**
 * Coroutine body that starts the rewarded ad loads and publishes a banner AdView, or null when
 * banners are disabled.
 */
public final class BannerAdLoader extends qj.i_2 implements xj.n_2 {
    public final HomeViewModel viewModel;

    public BannerAdLoader(HomeViewModel homeViewModel, oj.e_2 continuation) {
        super(2, continuation);
        this.viewModel = homeViewModel;
    }

    @Override
    public final oj.e_2 create(Object p1, oj.e_2 p2) {
        BannerAdLoader bannerAdLoader = new BannerAdLoader(viewModel, p2);
        return bannerAdLoader;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        p1 = ((BannerAdLoader) create((om.b0_2) p1, (oj.e_2) p2)).invokeSuspend(kj.y_2.a);
        return p1;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        pj.a_2 suspended = pj.a_2.COROUTINE_SUSPENDED;
        u9.k_2.F(p1);
        HomeViewModel homeViewModel = viewModel;
        AdsManager adsManager = homeViewModel.adsManager;
        // Rewarded ads are loaded only when shouldLoadRewardedAds allows it.
        if (adsManager.shouldLoadRewardedAds()) {
            adsManager.getFirstRewardedAd().load();
            adsManager.getSecondRewardedAd().load();
            adsManager.getThirdRewardedAd().load();
            adsManager.getFourthRewardedAd().load();
            adsManager.getFifthRewardedAd().load();
        }

        AdsManager bannerManager = homeViewModel.adsManager;
        y1_2 bannerFlow = bannerManager.consentJob;
        Object current;
        AdView adView;
        do {
            current = bannerFlow.getValue();
            AdConfig adConfig = bannerManager.scope;
            RemoteConfigManager remoteConfig = RemoteConfigManager.INSTANCE;
            // Both the remote flag and the local ads state must be enabled; otherwise null is
            // published, which removes the banner.
            if (!(RemoteConfigManager.isBannerAdEnabled() && adConfig.adsEnabledState.isEnabled())) {
                adView = null;
            } else {
                Context adContext;
                adView = new AdView(adContext = adConfig.context);
                // Adaptive banner sized to the full screen width in dp.
                DisplayMetrics displayMetrics = adContext.getResources().getDisplayMetrics();
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(adContext,
                        (int) (displayMetrics.widthPixels / displayMetrics.density));
                adView.setAdSize(adSize);
                adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
                new AdRequest.Builder().build();
            }
        } while (!bannerFlow.h(current, adView));

        return kj.y_2.a;
    }
}
