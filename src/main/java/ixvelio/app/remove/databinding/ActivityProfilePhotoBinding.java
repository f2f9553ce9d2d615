/*
 * Holds the passport screen's views handed in from outside; unlike the other bindings it has no
 * inflate or bind, and its constructor is public. Each field is final and set once, so a different
 * view needs a new binding.
 */
package ixvelio.app.remove.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

import layoutbinding.LayoutBinding;

/**
 * The view binding of activity_profile_photo, the passport screen: the photo in its frame
 * (imBackground, coloured and sized to the print ratio, holding imProfile), the colour and ratio
 * lists, the retry overlay, and the back, retry, share and save buttons with the save counter or
 * the premium diamond. Built by app.home.ui.ActivityBindingFactory (kind 2), the layout checked for its views.
 */
public final class ActivityProfilePhotoBinding implements ViewBinding, LayoutBinding {
    /**
     * Private, so callers reach the root only through getRoot().
     */
    private final ConstraintLayout rootView;
    public final ImageView back;
    public final TextView btnRetry;
    public final LinearLayout btnSave;
    public final LinearLayout btnShare;
    public final TextView counter;
    public final ImageView diamond;
    public final CardView imBackground;
    public final ImageView imProfile;
    public final FrameLayout retryLayout;
    public final EpoxyRecyclerView colorList;
    public final EpoxyRecyclerView ratioList;

    /**
     * Stores each argument as given, with no null or type check, so the caller keeps the order.
     * colorList and ratioList, btnSave and btnShare, and back and diamond share types, so a swap
     * still compiles and shows only on screen.
     */
    public ActivityProfilePhotoBinding(ConstraintLayout rootView, ImageView back, TextView btnRetry,
            LinearLayout btnSave, LinearLayout btnShare, TextView counter, ImageView diamond,
            CardView imBackground, ImageView imProfile, FrameLayout retryLayout,
            EpoxyRecyclerView colorList, EpoxyRecyclerView ratioList) {
        this.rootView = rootView;
        this.back = back;
        this.btnRetry = btnRetry;
        this.btnSave = btnSave;
        this.btnShare = btnShare;
        this.counter = counter;
        this.diamond = diamond;
        this.imBackground = imBackground;
        this.imProfile = imProfile;
        this.retryLayout = retryLayout;
        this.colorList = colorList;
        this.ratioList = ratioList;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
