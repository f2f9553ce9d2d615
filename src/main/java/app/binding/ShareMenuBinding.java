/*
 * Holds the views of one layout: a counter text, a diamond image, a save ConstraintLayout with its
 * CardView count area, and four LinearLayout rows whose ids begin with share_. It builds itself
 * from an inflated root through bind, which checks the ids one after another and either returns a
 * fully filled binding or throws naming the first absent id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import layoutbinding.LayoutBinding;
import ixvelio.app.remove.R;
import androidx.viewbinding.ViewBindings;

public final class ShareMenuBinding implements LayoutBinding {

    /**
     * Fields keep the snake_case layout ids of their views while the constructor parameters use
     * camel case; save receives saveLayout.
     */
    public final TextView counter;

    public final ImageView diamond;

    public final ConstraintLayout save;

    public final CardView save_count_layout;

    public final LinearLayout share_facebook;

    public final LinearLayout share_instagram;

    public final LinearLayout share_more;

    public final LinearLayout share_titok;

    public ShareMenuBinding(
        TextView counter,
        ImageView diamond,
        ConstraintLayout saveLayout,
        CardView saveCountLayout,
        LinearLayout shareFacebook,
        LinearLayout shareInstagram,
        LinearLayout shareMore,
        LinearLayout shareTiktok
    ) {
        this.counter = counter;
        this.diamond = diamond;
        this.save = saveLayout;
        this.save_count_layout = saveCountLayout;
        this.share_facebook = shareFacebook;
        this.share_instagram = shareInstagram;
        this.share_more = shareMore;
        this.share_titok = shareTiktok;
    }

    public static ShareMenuBinding bind(View view) {
        int id;
        // Each step stores its id before the lookup and breaks out of this labeled block on null.
        // The break skips the return, so the code after the block runs with id naming the absent
        // view; for example, a missing R.id.diamond produces the message with diamond's resource
        // name.
        missingId: {
            id = R.id.counter;
            TextView counter = (TextView) ViewBindings.findChildViewById(view, R.id.counter);
            if (counter == null) {
                break missingId;
            }

            id = R.id.diamond;
            ImageView diamond = (ImageView) ViewBindings.findChildViewById(view, R.id.diamond);
            if (diamond == null) {
                break missingId;
            }

            id = R.id.save;
            ConstraintLayout saveLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.save);
            if (saveLayout == null) {
                break missingId;
            }

            id = R.id.save_count_layout;
            CardView saveCountLayout = (CardView) ViewBindings.findChildViewById(view, R.id.save_count_layout);
            if (saveCountLayout == null) {
                break missingId;
            }

            // save_img must be present like the others, or bind throws.
            id = R.id.save_img;
            ImageView saveImg = (ImageView) ViewBindings.findChildViewById(view, R.id.save_img);
            if (saveImg == null) {
                break missingId;
            }

            id = R.id.share_facebook;
            LinearLayout shareFacebook = (LinearLayout) ViewBindings.findChildViewById(view, R.id.share_facebook);
            if (shareFacebook == null) {
                break missingId;
            }

            id = R.id.share_instagram;
            LinearLayout shareInstagram = (LinearLayout) ViewBindings.findChildViewById(view, R.id.share_instagram);
            if (shareInstagram == null) {
                break missingId;
            }

            id = R.id.share_more;
            LinearLayout shareMore = (LinearLayout) ViewBindings.findChildViewById(view, R.id.share_more);
            if (shareMore == null) {
                break missingId;
            }

            id = R.id.share_titok;
            LinearLayout shareTiktok = (LinearLayout) ViewBindings.findChildViewById(view, R.id.share_titok);
            if (shareTiktok == null) {
                break missingId;
            }

            // The root itself must be a LinearLayout, or this cast throws ClassCastException even
            // when every child was found.
            LinearLayout rootView = (LinearLayout) view;
            return new ShareMenuBinding(
                    counter,
                    diamond,
                    saveLayout,
                    saveCountLayout,
                    shareFacebook,
                    shareInstagram,
                    shareMore,
                    shareTiktok
                );
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/entry name for the message.
        String missingId = view.getResources().getResourceName(id);
        // An exception rather than a null return, so callers never receive a partly filled
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
