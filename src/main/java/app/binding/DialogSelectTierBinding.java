/*
 * Inflates the tier dialog and keeps the four views its code reads.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ixvelio.app.remove.R;

/** The views of R.layout.dialog_select_tier (SelectTierDialog) that its code reads: the options and the PRO sale badge. */
public final class DialogSelectTierBinding {
    public final View root;
    public final View close;
    public final View high;
    public final View pro;
    public final TextView badgeText;

    private DialogSelectTierBinding(View root) {
        this.root = root;
        close = root.findViewById(R.id.select_tier_close);
        high = root.findViewById(R.id.select_tier_high);
        pro = root.findViewById(R.id.select_tier_pro);
        // badgeText is the only typed field, so a view at badge_text that is not a TextView throws
        // ClassCastException here.
        badgeText = root.findViewById(R.id.badge_text);
    }

    public static DialogSelectTierBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Passing the parent with attach false applies the root's XML layout parameters for that
        // parent without adding the view.
        return new DialogSelectTierBinding(inflater.inflate(R.layout.dialog_select_tier, parent, false));
    }
}
