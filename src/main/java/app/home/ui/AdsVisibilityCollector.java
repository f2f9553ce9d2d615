package app.home.ui;

import ads2.AdsManager;
import ads2.InterstitialManager;
import ads2.RewardedAdHolder;
import rm.y1_2;

/**
 * Coroutine body that copies the ads visibility flag into the UI state and, when that flag is
 * true, clears every held ad.
 */
public final class AdsVisibilityCollector extends qj.i_2 implements xj.n_2 {
    public boolean adsVisible;
    public final HomeViewModel viewModel;

    public AdsVisibilityCollector(HomeViewModel homeViewModel, oj.e_2 continuation) {
        super(2, continuation);
        this.viewModel = homeViewModel;
    }

    @Override
    public final oj.e_2 create(Object p1, oj.e_2 p2) {
        AdsVisibilityCollector adsVisibilityCollector = new AdsVisibilityCollector(viewModel, p2);
        adsVisibilityCollector.adsVisible = (Boolean) p1;
        return adsVisibilityCollector;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        p1 = ((AdsVisibilityCollector) create((Boolean) p1, (oj.e_2) p2)).invokeSuspend(kj.y_2.a);
        return p1;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        pj.a_2 suspended = pj.a_2.COROUTINE_SUSPENDED;
        u9.k_2.F(p1);
        boolean adsVisible = this.adsVisible;
        HomeViewModel homeViewModel = viewModel;
        y1_2 uiStateFlow = homeViewModel.uiState;
        Object value;
        while (!uiStateFlow.h(value = uiStateFlow.getValue(),
                HomeUiState.copy((HomeUiState) value, null, null, null, null, null, false, false, adsVisible, 127))) {}

        if (adsVisible) {
            // Drop the banner and every loaded ad.
            AdsManager adsManager = homeViewModel.adsManager;
            // Setting this flow to null removes the held banner view.
            y1_2 bannerFlow = adsManager.consentJob;
            Object current;
            do {
                current = bannerFlow.getValue();
            } while (!bannerFlow.h(current, null));

            // Both the ad and its loading flag are reset, so a later load is not blocked by a
            // stale in-progress flag.
            InterstitialManager interstitialManager = adsManager.getInterstitialManager();
            interstitialManager.ad = null;
            interstitialManager.isLoading = false;
            RewardedAdHolder rewardedAdHolder = adsManager.getFirstRewardedAd();
            rewardedAdHolder.rewardedAd = null;
            rewardedAdHolder.loading = false;
            rewardedAdHolder = adsManager.getSecondRewardedAd();
            rewardedAdHolder.rewardedAd = null;
            rewardedAdHolder.loading = false;
            rewardedAdHolder = adsManager.getThirdRewardedAd();
            rewardedAdHolder.rewardedAd = null;
            rewardedAdHolder.loading = false;
            rewardedAdHolder = adsManager.getFourthRewardedAd();
            rewardedAdHolder.rewardedAd = null;
            rewardedAdHolder.loading = false;
            rewardedAdHolder = adsManager.getFifthRewardedAd();
            rewardedAdHolder.rewardedAd = null;
            rewardedAdHolder.loading = false;
        }

        return kj.y_2.a;
    }
}
