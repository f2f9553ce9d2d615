package app.dailylimit;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import ads2.AdsManager;

import analytics.Analytics;

import callbacks.CallbackAdapter;

import com.bumptech.glide.c_2;

import lang.BundleEntry;

import launcher.DialogLauncher;

import kotlin.jvm.internal.Intrinsics;

/**
 * Code 0 closes the sheet, code 1 opens the remove-limit screen, and any other code tries a
 * rewarded ad before granting the reward.
 */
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
                DialogLauncher dialogLauncher = DailyLimitBottomSheet.Companion;
                DailyLimitBottomSheet dailyLimitBottomSheet = this.owner;
                Intrinsics.checkNotNullParameter(dailyLimitBottomSheet, "this$0");
                // The state-loss variant is used so closing still works after the host has saved
                // its state.
                dailyLimitBottomSheet.dismissAllowingStateLoss();
                Bundle s = c_2.s(new BundleEntry("service_mode", dailyLimitBottomSheet.getService()));
                Analytics.getInstance().a.zzy("POPUP_LIMIT_CLICK_CLOSE", s);
                return;
            case 1:
                DialogLauncher dialogLauncher2 = DailyLimitBottomSheet.Companion;
                DailyLimitBottomSheet dailyLimitBottomSheet2 = this.owner;
                Intrinsics.checkNotNullParameter(dailyLimitBottomSheet2, "this$0");
                Context requireContext = dailyLimitBottomSheet2.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                // The screen is started before the sheet is dismissed, because requireContext
                // would throw once the sheet is detached.
                dailyLimitBottomSheet2.startActivity(DialogLauncher.newIntent(requireContext, "daily_limit_popup", false));
                Bundle s2 = c_2.s(new BundleEntry("service_mode", dailyLimitBottomSheet2.getService()));
                Analytics.getInstance().a.zzy("POPUP_LIMIT_CLICK_REMOVE_LIMIT", s2);
                dailyLimitBottomSheet2.dismissAllowingStateLoss();
                return;
            default:
                DialogLauncher dialogLauncher3 = DailyLimitBottomSheet.Companion;
                DailyLimitBottomSheet dailyLimitBottomSheet3 = this.owner;
                Intrinsics.checkNotNullParameter(dailyLimitBottomSheet3, "this$0");
                Bundle s3 = c_2.s(new BundleEntry("service_mode", dailyLimitBottomSheet3.getService()));
                Analytics.getInstance().a.zzy("POPUP_LIMIT_CLICK_WATCH_ADS", s3);
                AdsManager adsManager = (AdsManager)dailyLimitBottomSheet3.sharedLazy.getValue();
                FragmentActivity requireActivity = dailyLimitBottomSheet3.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                // When ads cannot be shown, the callback runs at once with true, so the user is
                // not blocked.
                boolean b = adsManager.canShowAds();

                SheetActionCallback actionCallback = new SheetActionCallback(dailyLimitBottomSheet3, 1);
                if(!b){
                    actionCallback.invoke(true);
                }
                else if(adsManager.getRewardedAd().loadedAd != null){
                    adsManager.getRewardedAd().show(requireActivity, actionCallback);
                }
                else {
                    // No rewarded ad ready: load one and show an interstitial instead
                    adsManager.getRewardedAd().load();
                    // The rewarded ad is loaded for a later tap, and this tap goes through the
                    // interstitial, wrapped in an adapter with code 14.
                    adsManager.getInterstitialAd().show(requireActivity, new CallbackAdapter(14, actionCallback));
                }

                return;
        }
    }
}
