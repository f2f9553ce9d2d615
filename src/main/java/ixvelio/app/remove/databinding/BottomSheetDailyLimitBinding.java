/*
 * Gives the daily-limit sheet typed access to its views. inflate creates the tree from
 * bottom_sheet_daily_limit, using parent only for its layout params, adds the tree to parent
 * itself when asked, then hands it to bind. bind casts the root to LinearLayout and fetches each
 * view through required, which throws with the id's name when a view is absent. All fields are
 * final, so a binding always points at the views of the one tree it was built from.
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
 * The view binding of bottom_sheet_daily_limit, the daily-limit sheet: close, the used saves (des), remove the limit,
 * and watch an ad (watchAds, with its title and the saves it earns).
 */
public final class BottomSheetDailyLimitBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView close;
    public final TextView des;
    public final TextView earnSaveTitle;
    public final TextView removeLimit;
    public final TextView saveBadge;
    public final LinearLayout watchAds;

    private BottomSheetDailyLimitBinding(LinearLayout rootView, ImageView close, TextView des, TextView earnSaveTitle,
            TextView removeLimit, TextView saveBadge, LinearLayout watchAds) {
        this.rootView = rootView;
        this.close = close;
        this.des = des;
        this.earnSaveTitle = earnSaveTitle;
        this.removeLimit = removeLimit;
        this.saveBadge = saveBadge;
        this.watchAds = watchAds;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetDailyLimitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_sheet_daily_limit, parent, false);
        // Attaching by hand keeps root as the sheet's own view, because inflate with attachToRoot
        // set to true returns the parent instead. When attachToParent is true, parent must not be
        // null.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static BottomSheetDailyLimitBinding bind(@NonNull View rootView) {
        return new BottomSheetDailyLimitBinding((LinearLayout) rootView, required(rootView, R.id.close),
                required(rootView, R.id.des), required(rootView, R.id.earnSaveTitle), required(rootView, R.id.removeLimit),
                required(rootView, R.id.saveBadge), required(rootView, R.id.watchAds));
    }

    /**
     * Searches below the root only. getResourceName turns the int id into a readable name for the
     * message.
     */
    private static <T extends View> T required(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
