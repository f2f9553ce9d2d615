/*
 * Wraps an already inflated rating popup: bind looks up the stars, the animated star and the three
 * buttons under the given view and keeps them in final fields. The lookups use findViewById, so an
 * absent id leaves its field null without an error.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import ixvelio.app.remove.R;
import layoutbinding.LayoutBinding;

/**
 * The views of R.layout.dialog_rating (the rate-the-app popup): five stars, the animated star in the fifth star's
 * slot, and the close, exit and rate buttons.
 */
public final class RatePopupBinding implements LayoutBinding {

    public final View root;

    public final ImageView btnStar1;

    public final ImageView btnStar2;

    public final ImageView btnStar3;

    public final ImageView btnStar4;

    public final ImageView btnStar5;

    /**
     * Typed as View, so only View methods are reachable on it without a cast.
     */
    public final View lottieStar;

    public final View btnClose;

    public final View btnExit;

    public final View btnRate;

    private RatePopupBinding(View root) {
        this.root = root;
        this.btnStar1 = root.findViewById(R.id.btnStar1);
        this.btnStar2 = root.findViewById(R.id.btnStar2);
        this.btnStar3 = root.findViewById(R.id.btnStar3);
        this.btnStar4 = root.findViewById(R.id.btnStar4);
        this.btnStar5 = root.findViewById(R.id.btnStar5);
        this.lottieStar = root.findViewById(R.id.lottieStar);
        this.btnClose = root.findViewById(R.id.btnClose);
        this.btnExit = root.findViewById(R.id.btnExit);
        this.btnRate = root.findViewById(R.id.btnRate);
    }

    /**
     * Does no inflation; the given view must already contain the popup's layout.
     */
    public static RatePopupBinding bind(View view) {
        return new RatePopupBinding(view);
    }
}
