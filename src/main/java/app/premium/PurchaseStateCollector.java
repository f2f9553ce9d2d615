/*
 * Reacts to values collected for the premium plan activity, with kind choosing between two roles.
 * Kind 0 takes lists of purchases: for a non-empty list it logs two analytics events tagged with
 * the first product of the first purchase, then shows a success dialog. Any other kind takes a
 * LoadingState and maps its ordinal onto the activity's loading dialog, a failure dialog or an API
 * error dialog. Both branches return Unit without suspending.
 */
package app.premium;

import anime.result.ui.ScreenProvider;
import kotlin.jvm.functions.Function0;
import android.os.Bundle;

import com.android.billingclient.api.Purchase;
import androidx.core.os.BundleKt;

import java.util.Collection;
import java.util.List;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;
import app.base.BaseActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.Pair;
import kotlin.Unit;
import kotlinx.coroutines.flow.FlowCollector;
import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;

public final class PurchaseStateCollector implements FlowCollector {
    /**
     * Fixed at construction. 0 expects List values of Purchase and anything else expects
     * LoadingState values; a value of the wrong type fails with ClassCastException at the cast.
     */
    public final int kind;
    public final PremiumPlanActivity activity;

    public PurchaseStateCollector(PremiumPlanActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        PremiumPlanActivity activity = this.activity;
        String empty = "";
        switch (kind) {
            case 0: {
                List purchasesList;
                List purchases = purchasesList = (List) value;
                // An empty list is ignored: no event is logged and no dialog appears.
                if (!((Collection) purchasesList).isEmpty()) {
                    // Only the first purchase and its first product are read. A purchase with no
                    // products yields null here, which becomes the empty string in both events.
                    String firstProductId = (String) CollectionsKt.firstOrNull(((Purchase) CollectionsKt.first(purchases)).getProducts());
                    String productId = firstProductId == null ? "" : firstProductId;
                    Bundle analyticsBundle = new Bundle();
                    analyticsBundle.putAll(BundleKt.bundleOf(new Pair("product_id", productId)));
                    AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("POPUP_PURCHASED_SUCCESSFULLY", analyticsBundle);
                    // Same fallback as productId above, so both bundles carry an identical
                    // product_id.
                    String productIdForEvent = firstProductId != null ? firstProductId : empty;
                    Bundle premiumBundle = new Bundle();
                    premiumBundle.putAll(BundleKt.bundleOf(new Pair("product_id", productIdForEvent)));
                    AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("PREMIUM_PLAN_PURCHASED_SUCCESS", premiumBundle);
                    String title = activity.getString(R.string.popup_purchase_success_title);
                    Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                    String message = activity.getString(R.string.popup_purchase_success_body);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    BaseActivity.showConfirmDialog(activity, title, message, null, new PremiumDialogAction(activity, 0), null, 44);
                }
                return unit;
            }
            default: {
                // Ordinal 0 shows the loading dialog with no title and 1 dismisses it. 2 shows it
                // titled with the processing label, 3 shows the purchase-failed dialog and 4 shows
                // the API error dialog. Any higher ordinal does nothing.
                int ordinal = ((LoadingState) value).ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                if (ordinal == 4) {
                                    activity.showApiErrorDialog();
                                }
                            } else {
                                String title = activity.getString(R.string.popup_purchase_failed_title);
                                Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                                String message = activity.getString(R.string.popup_purchase_failed_body);
                                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                                BaseActivity.showConfirmDialog(activity, title, message, null, (Function0) ScreenProvider.Companion.getScreen2(), null, 44);
                            }
                        } else {
                            String title = activity.getString(R.string.label_purchase_processing);
                            Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                            activity.showLoadingIfStarted(title);
                        }
                    } else {
                        activity.dismissLoadingDialog();
                    }
                } else {
                    activity.showLoadingIfStarted("");
                }
                return unit;
            }
        }
    }
}
