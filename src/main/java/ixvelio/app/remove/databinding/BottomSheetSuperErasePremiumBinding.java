/*
 * Gives the Super Erase premium sheet typed access to its ten views. inflate creates the tree from
 * bottom_sheet_super_erase_premium with the parent's layout params, attaches it by hand when
 * attachToParent is set, and passes it to bind. bind casts the root to LinearLayout. It then
 * resolves every snake_case id, such as price_des, into its camelCase field through required,
 * which throws with the resource name of the first absent id. getRoot returns that root for use as
 * the sheet's content.
 */
package ixvelio.app.remove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ixvelio.app.remove.R;

/**
 * The view binding of bottom_sheet_super_erase_premium, the Super Erase premium sheet (VelvaVelPremiumSheet, whose
 * onCreateView had it inlined): close, title, subtitle, the plan's price (priceDes) and its note (autoRenewTitle),
 * buy, see all plans, and the bottom row with restore and the terms.
 */
public final class BottomSheetSuperErasePremiumBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView autoRenewTitle;
    public final LinearLayout bottomView;
    public final TextView buy;
    public final ImageView close;
    public final TextView priceDes;
    public final TextView restorePurchase;
    public final TextView seeAllPlan;
    public final TextView subtitle;
    public final TextView termAndPolicy;
    public final TextView title;

    private BottomSheetSuperErasePremiumBinding(LinearLayout rootView, TextView autoRenewTitle, LinearLayout bottomView,
            TextView buy, ImageView close, TextView priceDes, TextView restorePurchase, TextView seeAllPlan,
            TextView subtitle, TextView termAndPolicy, TextView title) {
        this.rootView = rootView;
        this.autoRenewTitle = autoRenewTitle;
        this.bottomView = bottomView;
        this.buy = buy;
        this.close = close;
        this.priceDes = priceDes;
        this.restorePurchase = restorePurchase;
        this.seeAllPlan = seeAllPlan;
        this.subtitle = subtitle;
        this.termAndPolicy = termAndPolicy;
        this.title = title;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetSuperErasePremiumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_sheet_super_erase_premium, parent, false);
        // inflate was called with attach set to false so that it returns the sheet's own root, and
        // attaching here keeps that. A true flag with a null parent fails at addView.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static BottomSheetSuperErasePremiumBinding bind(@NonNull View rootView) {
        // The arguments are evaluated in order, so when several views are absent, the error names
        // the earliest one; auto_renew_title is checked before bottom_view, and so on. Each
        // result's type is inferred from the matching constructor parameter, so a view of another
        // class fails with ClassCastException.
        return new BottomSheetSuperErasePremiumBinding((LinearLayout) rootView, required(rootView, R.id.auto_renew_title),
                required(rootView, R.id.bottom_view), required(rootView, R.id.buy), required(rootView, R.id.close),
                required(rootView, R.id.price_des), required(rootView, R.id.restore_purchase),
                required(rootView, R.id.see_all_plan), required(rootView, R.id.subtitle),
                required(rootView, R.id.term_and_policy), required(rootView, R.id.title));
    }

    private static <T extends View> T required(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
