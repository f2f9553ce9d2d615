/*
 * Inflates the tier-select dialog with no parent and finds its two buttons and the badge by id
 * once; the private constructor makes inflate the only way to get one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import ixvelio.app.remove.R;
import layoutbinding.LayoutBinding;

/**
 * The views of R.layout.dialog_tier_select (TierSelectDialogFragment): the standard and pro buttons, the pro one's sale
 * badge (SaleBadgeCoroutine).
 */
public final class DialogTierSelectBinding implements LayoutBinding {

    public final View root;

    public final View standardButton;

    public final View proButton;

    public final TextView badgeText;

    private DialogTierSelectBinding(View root) {
        this.root = root;
        this.standardButton = root.findViewById(R.id.standardButton);
        this.proButton = root.findViewById(R.id.proButton);
        // The badge shares its id, badge_text, with DialogSelectTierBinding's badge in another
        // layout; a view here that is not a TextView throws.
        this.badgeText = root.findViewById(R.id.badge_text);
    }

    public static DialogTierSelectBinding inflate(LayoutInflater inflater) {
        return new DialogTierSelectBinding(inflater.inflate(R.layout.dialog_tier_select, null, false));
    }
}
