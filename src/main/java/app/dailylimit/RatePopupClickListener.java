/*
 * Dispatches clicks in a RatePopupDialog by action code. Codes 0 and 1 are two close paths, 2
 * submits the chosen rating, 3 to 7 pick one to five stars, and any other code picks five stars.
 * Submitting reads the rating field that selectRating sets. Five stars lead to the store page and
 * one to four stars lead to a feedback e-mail. Both submit paths set the submitted_rating flag,
 * call onRated and then dismiss.
 */
package app.dailylimit;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

import com.facebook.internal.y_2;

import ixvelio.app.remove.R;

import support.EmailHelper;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

public final class RatePopupClickListener implements View.OnClickListener {

    public final int action;
    public final RatePopupDialog owner;

    public RatePopupClickListener(RatePopupDialog ratePopupDialog, int i) {
        this.action = i;
        this.owner = ratePopupDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                RatePopupDialog ratePopupDialog = this.owner;
                int i = RatePopupDialog.$stable;
                Intrinsics.checkNotNullParameter(ratePopupDialog, "this$0");
                // The first close path logs the event and dismisses the dialog itself.
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("POPUP_RATE_APP_CLICK_CLOSE", new Bundle());
                ratePopupDialog.dismiss();
                return;
            case 1:
                RatePopupDialog ratePopupDialog2 = this.owner;
                int i2 = RatePopupDialog.$stable;
                Intrinsics.checkNotNullParameter(ratePopupDialog2, "this$0");
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("POPUP_RATE_APP_CLICK_CLOSE", new Bundle());
                // The second close path logs the same event but does not dismiss here. It only
                // runs onClose, and does nothing more when onClose is null.
                Function0 function0 = ratePopupDialog2.onClose;
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            case 2:
                RatePopupDialog ratePopupDialog3 = this.owner;
                int i3 = RatePopupDialog.$stable;
                Intrinsics.checkNotNullParameter(ratePopupDialog3, "this$0");
                int i4 = ratePopupDialog3.rating;
                // Five stars go to the store page, lower ratings to a feedback e-mail
                if (i4 == 5) {
                    AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("POPUP_RATE_APP_CLICK_LIKE", new Bundle());
                    try {
                        // The market scheme opens the store app. If no activity handles it, the
                        // ActivityNotFoundException branch opens the web page for the same listing
                        // instead.
                        ratePopupDialog3.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.example.app")));
                    } catch (ActivityNotFoundException e) {
                        ratePopupDialog3.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.example.app")));
                    }
                    // Here the flag is set before onRated runs. The low-rating path below does
                    // these two steps in the opposite order.
                    y_2.V(y_2.t(), "submitted_rating", true);
                    Function0 function03 = ratePopupDialog3.onRated;
                    if (function03 != null) {
                        function03.invoke();
                    }
                    ratePopupDialog3.dismiss();
                    return;
                }
                // Ratings 1 to 4 land here. For example, 3 is not 5 but is above 0, so the dislike
                // event is logged, onRated runs and the mail composer opens.
                if (i4 > 0) {
                    AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("POPUP_RATE_APP_CLICK_DISLIKE", new Bundle());
                    Function0 function04 = ratePopupDialog3.onRated;
                    if (function04 != null) {
                        function04.invoke();
                    }
                    y_2.V(y_2.t(), "submitted_rating", true);
                    Context requireContext = ratePopupDialog3.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                    // The subject comes from the rating_email_subject resource, formatted with one
                    // argument.
                    String string = ratePopupDialog3.getString(R.string.rating_email_subject, new Object[]{"5.4.1"});
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    EmailHelper.openEmail(requireContext, string);
                    ratePopupDialog3.dismiss();
                    return;
                }
                // A rating of 0 or less shows the no-rating toast and returns without dismissing,
                // so the dialog stays open for a choice.
                Toast.makeText(ratePopupDialog3.requireActivity(), R.string.popup_rating_toast_no_rating, Toast.LENGTH_LONG).show();
                return;
            case 3:
                RatePopupDialog ratePopupDialog4 = this.owner;
                int i5 = RatePopupDialog.$stable;
                Intrinsics.checkNotNullParameter(ratePopupDialog4, "this$0");
                // Actions 3 through 7 map to star counts one through five, and the default branch
                // also selects five.
                ratePopupDialog4.selectRating(1);
                return;
            case 4:
                RatePopupDialog ratePopupDialog5 = this.owner;
                int i6 = RatePopupDialog.$stable;
                Intrinsics.checkNotNullParameter(ratePopupDialog5, "this$0");
                ratePopupDialog5.selectRating(2);
                return;
            case 5:
                RatePopupDialog ratePopupDialog6 = this.owner;
                int i7 = RatePopupDialog.$stable;
                Intrinsics.checkNotNullParameter(ratePopupDialog6, "this$0");
                ratePopupDialog6.selectRating(3);
                return;
            case 6:
                RatePopupDialog ratePopupDialog7 = this.owner;
                int i8 = RatePopupDialog.$stable;
                Intrinsics.checkNotNullParameter(ratePopupDialog7, "this$0");
                ratePopupDialog7.selectRating(4);
                return;
            case 7:
                RatePopupDialog ratePopupDialog8 = this.owner;
                int i9 = RatePopupDialog.$stable;
                Intrinsics.checkNotNullParameter(ratePopupDialog8, "this$0");
                ratePopupDialog8.selectRating(5);
                return;
            default:
                RatePopupDialog ratePopupDialog9 = this.owner;
                int i10 = RatePopupDialog.$stable;
                Intrinsics.checkNotNullParameter(ratePopupDialog9, "this$0");
                ratePopupDialog9.selectRating(5);
                return;
        }
    }
}
