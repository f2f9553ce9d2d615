/*
 * Applies a boolean flag to the home screen. invoke creates an instance carrying the flag and runs
 * invokeSuspend once. The flag is written into the isProUser field of the view model's uiState,
 * and the other seven fields are kept. When the flag is true, the method also clears the ad
 * manager's banner flow and empties the interstitial holder and all five rewarded-ad holders. When
 * it is false, no ad state is touched.
 */
package app.home.ui;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import ads2.AdsManager;
import ads2.InterstitialManager;
import ads2.RewardedAdHolder;

public final class AdsVisibilityCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean adsVisible;
    public final HomeViewModel viewModel;

    public AdsVisibilityCollector(HomeViewModel homeViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = homeViewModel;
    }

    @Override
    public final Continuation create(Object p1, Continuation p2) {
        AdsVisibilityCollector adsVisibilityCollector = new AdsVisibilityCollector(viewModel, p2);
        adsVisibilityCollector.adsVisible = (Boolean) p1;
        return adsVisibilityCollector;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        p1 = ((AdsVisibilityCollector) create((Boolean) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
        return p1;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(p1);
        // The flag is copied to a local so the same value feeds both the state update and the
        // clearing branch.
        boolean adsVisible = this.adsVisible;
        HomeViewModel homeViewModel = viewModel;
        MutableStateFlow uiStateFlow = homeViewModel.uiState;
        Object value;
        // Mask 127 sets bits 0x01 through 0x40, so copy keeps seven fields from value and ignores
        // the null and false arguments for them. Only bit 0x80 is clear, so isProUser takes
        // adsVisible.
        while (!uiStateFlow.compareAndSet(value = uiStateFlow.getValue(),
                HomeUiState.copy((HomeUiState) value, null, null, null, null, null, false, false, adsVisible, 127))) {}

        if (adsVisible) {
            // Drop the banner and every loaded ad.
            AdsManager adsManager = homeViewModel.adsManager;
            MutableStateFlow bannerFlow = adsManager.getConsentJob();
            Object current;
            // This is the flow that BannerAdLoader fills with an AdView; it is set to null
            // whatever it held.
            do {
                current = bannerFlow.getValue();
            } while (!bannerFlow.compareAndSet(current, null));

            InterstitialManager interstitialManager = adsManager.getInterstitialAd();
            // Each holder has both its ad and its loading flag reset, so none is left holding an
            // ad or marked as loading.
            interstitialManager.ad = null;
            interstitialManager.isLoading = false;
            RewardedAdHolder rewardedAdHolder = adsManager.getRewardedAdA();
            rewardedAdHolder.setRewardedAd(null);
            rewardedAdHolder.setLoading(false);
            rewardedAdHolder = adsManager.getRewardedAdB();
            rewardedAdHolder.setRewardedAd(null);
            rewardedAdHolder.setLoading(false);
            rewardedAdHolder = adsManager.getRewardedAdC();
            rewardedAdHolder.setRewardedAd(null);
            rewardedAdHolder.setLoading(false);
            rewardedAdHolder = adsManager.getRewardedAdD();
            rewardedAdHolder.setRewardedAd(null);
            rewardedAdHolder.setLoading(false);
            rewardedAdHolder = adsManager.getRewardedAdDefault();
            rewardedAdHolder.setRewardedAd(null);
            rewardedAdHolder.setLoading(false);
        }

        return Unit.INSTANCE;
    }
}
