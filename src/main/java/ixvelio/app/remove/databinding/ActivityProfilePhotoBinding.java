package ixvelio.app.remove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ixvelio.app.remove.R;

/**
 * The view binding of activity_profile_photo, the passport screen: the photo in its frame
 * (imBackground, coloured and sized to the print ratio, holding imProfile), the colour and ratio
 * lists, the retry overlay, and the back, retry, share and save buttons with the save counter or
 * the premium diamond.
 */
public final class ActivityProfilePhotoBinding implements ViewBinding {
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

    private ActivityProfilePhotoBinding(ConstraintLayout rootView, ImageView back, TextView btnRetry,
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

    @NonNull
    public static ActivityProfilePhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_profile_photo, null, false));
    }

    @NonNull
    public static ActivityProfilePhotoBinding bind(@NonNull View rootView) {
        return new ActivityProfilePhotoBinding((ConstraintLayout) rootView,
                required(rootView, R.id.back), required(rootView, R.id.btnRetry),
                required(rootView, R.id.btnSave), required(rootView, R.id.btn_share),
                required(rootView, R.id.counter), required(rootView, R.id.diamond),
                required(rootView, R.id.im_background), required(rootView, R.id.im_profile),
                required(rootView, R.id.retryLayout), required(rootView, R.id.rv_color),
                required(rootView, R.id.rv_size));
    }

    private static <T extends View> T required(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
