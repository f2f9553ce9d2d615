/*
 * Handles the three buttons of a DailyLimitBottomSheet. Action 0 closes the sheet, 1 opens the
 * premium plan screen, and any other value tries to show an ad. Every branch logs a
 * POPUP_LIMIT_CLICK event tagged with the sheet's service mode under the key service_mode.
 */
package app.dailylimit;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import ads2.AdsManager;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

import androidx.core.os.BundleKt;

import kotlin.Pair;

import ixvelio.app.remove.screen.premium.PremiumPlanActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LimitPopupClickListener implements View.OnClickListener {

    public final int action;
    public final DailyLimitBottomSheet owner;

    public LimitPopupClickListener(DailyLimitBottomSheet dailyLimitBottomSheet, int i) {
        this.action = i;
        this.owner = dailyLimitBottomSheet;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                DailyLimitBottomSheet dailyLimitBottomSheet = this.owner;
                Intrinsics.checkNotNullParameter(dailyLimitBottomSheet, "this$0");
                // dismissAllowingStateLoss lets the close go through even after the host's state
                // was saved, where a plain dismiss would throw.
                dailyLimitBottomSheet.dismissAllowingStateLoss();
                Bundle s = BundleKt.bundleOf(new Pair<>("service_mode", dailyLimitBottomSheet.getService()));
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("POPUP_LIMIT_CLICK_CLOSE", s);
                return;
            case 1:
                DailyLimitBottomSheet dailyLimitBottomSheet2 = this.owner;
                Intrinsics.checkNotNullParameter(dailyLimitBottomSheet2, "this$0");
                // requireContext throws IllegalStateException if the sheet is detached. The plan
                // intent carries the source tag daily_limit_popup. The sheet is dismissed only
                // after the activity start and the log.
                Context requireContext = dailyLimitBottomSheet2.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                dailyLimitBottomSheet2.startActivity(PremiumPlanActivity.Companion.newIntent(requireContext, "daily_limit_popup", false));
                Bundle s2 = BundleKt.bundleOf(new Pair<>("service_mode", dailyLimitBottomSheet2.getService()));
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("POPUP_LIMIT_CLICK_REMOVE_LIMIT", s2);
                dailyLimitBottomSheet2.dismissAllowingStateLoss();
                return;
            default:
                DailyLimitBottomSheet dailyLimitBottomSheet3 = this.owner;
                Intrinsics.checkNotNullParameter(dailyLimitBottomSheet3, "this$0");
                Bundle s3 = BundleKt.bundleOf(new Pair<>("service_mode", dailyLimitBottomSheet3.getService()));
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("POPUP_LIMIT_CLICK_WATCH_ADS", s3);
                // The ads manager comes from the sheet's lazy holder. One SheetActionCallback is
                // built and reused by every ad path below, so each outcome is reported to the same
                // handler.
                AdsManager adsManager = (AdsManager)dailyLimitBottomSheet3.sharedLazy.getValue();
                FragmentActivity requireActivity = dailyLimitBottomSheet3.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                boolean b = adsManager.canShowAds();

                SheetActionCallback actionCallback = new SheetActionCallback(dailyLimitBottomSheet3, 1);
                // There are three outcomes. When ads cannot be shown, the callback runs at once
                // with true. When a rewarded ad is loaded, it is shown and reports through the
                // callback. Otherwise a rewarded load is started and an interstitial is shown,
                // whose completion always passes true whatever its shown argument is.
                if(!b){
                    actionCallback.invoke(true);
                }
                else if(adsManager.getRewardedAdB().getRewardedAd() != null){
                    adsManager.getRewardedAdB().showAd(requireActivity, actionCallback);
                }
                else {
                    // No rewarded ad ready: load one and show an interstitial instead
                    adsManager.getRewardedAdB().loadAd();
                    adsManager.getInterstitialAd().showAd(requireActivity, shown -> { actionCallback.invoke(true); return kotlin.Unit.INSTANCE; });
                }

                return;
        }
    }
}
