/*
 * Click handler for the anime result activity, with one instance per control, chosen by an integer
 * action code. Each branch forwards to the activity or its view model: reload, save, share to a
 * target, go back, or switch between the image and video tabs. Saving takes one of three routes,
 * depending on y_2.K() and the daily limit for the "anime" key.
 */
package anime.result.ui;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.facebook.internal.y_2;

import app.dailylimit.DailyLimitBottomSheet;
import kotlin.jvm.internal.Intrinsics;
import ads2.AdsManager;

import ixvelio.app.remove.screen.anime.result.AnimeResultActivity;

public final class ResultActionClickListener implements View.OnClickListener {
    /**
     * 0 and 7 reload the initial state, 1 saves, 2 to 5 share to ALL, FB, INSTA and TIKTOK, 6 goes
     * back, 8 picks the image tab, and any other value picks the video tab.
     */
    public final int action;
    public final AnimeResultActivity activity;

    public ResultActionClickListener(AnimeResultActivity animeResultActivity, int action) {
        this.action = action;
        this.activity = animeResultActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int screenKey;
        AnimeResultActivity animeResultActivity = this.activity;
        switch (this.action) {
            case 0:
                screenKey = AnimeResultActivity.screenKey;
                Intrinsics.checkNotNullParameter(animeResultActivity, "this$0");
                animeResultActivity.getViewModel().loadInitialState();
                return;
            case 1:
                screenKey = AnimeResultActivity.screenKey;
                Intrinsics.checkNotNullParameter(animeResultActivity, "this$0");
                // When y_2.K() is true, save runs at once, with no limit check or ad. Otherwise a
                // reached limit for "anime" opens DailyLimitBottomSheet with the same key. Below
                // the limit, a rewarded ad is shown with the activity's adWatched callback, and
                // save is not called from this branch.
                if (y_2.K()) {
                    animeResultActivity.getViewModel().save();
                    return;
                } else if (animeResultActivity.getViewModel().isLimitReached("anime")) {
                    DailyLimitBottomSheet.Companion dialogLauncher = DailyLimitBottomSheet.Companion;
                    FragmentManager supportFragmentManager = animeResultActivity.getSupportFragmentManager();
                    // Throws NullPointerException if the activity returns a null FragmentManager.
                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
                    dialogLauncher.show(supportFragmentManager, "anime");
                    return;
                } else {
                    ((AdsManager) animeResultActivity.adsManager.getValue()).showRewardedAd(animeResultActivity, animeResultActivity.adWatched);
                    return;
                }
            case 2:
                screenKey = AnimeResultActivity.screenKey;
                Intrinsics.checkNotNullParameter(animeResultActivity, "this$0");
                animeResultActivity.getViewModel().share(ShareRequest.ALL);
                return;
            case 3:
                screenKey = AnimeResultActivity.screenKey;
                Intrinsics.checkNotNullParameter(animeResultActivity, "this$0");
                animeResultActivity.getViewModel().share(ShareRequest.FB);
                return;
            case 4:
                screenKey = AnimeResultActivity.screenKey;
                Intrinsics.checkNotNullParameter(animeResultActivity, "this$0");
                animeResultActivity.getViewModel().share(ShareRequest.INSTA);
                return;
            case 5:
                screenKey = AnimeResultActivity.screenKey;
                Intrinsics.checkNotNullParameter(animeResultActivity, "this$0");
                animeResultActivity.getViewModel().share(ShareRequest.TIKTOK);
                return;
            case 6:
                screenKey = AnimeResultActivity.screenKey;
                Intrinsics.checkNotNullParameter(animeResultActivity, "this$0");
                animeResultActivity.onBackPressed();
                return;
            // Same action as case 0, so two controls share the reload.
            case 7:
                screenKey = AnimeResultActivity.screenKey;
                Intrinsics.checkNotNullParameter(animeResultActivity, "this$0");
                animeResultActivity.getViewModel().loadInitialState();
                return;
            case 8:
                screenKey = AnimeResultActivity.screenKey;
                Intrinsics.checkNotNullParameter(animeResultActivity, "this$0");
                animeResultActivity.getViewModel().setMediaType(MediaType.IMAGE);
                return;
            // Any code not listed above, such as 9, selects the video tab.
            default:
                screenKey = AnimeResultActivity.screenKey;
                Intrinsics.checkNotNullParameter(animeResultActivity, "this$0");
                animeResultActivity.getViewModel().setMediaType(MediaType.VIDEO);
                return;
        }
    }
}
