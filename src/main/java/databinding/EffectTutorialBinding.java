package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ixvelio.app.remove.screen.anime.effects.AnimeEffectItemView;

/**
 * The views of the anime style picker's tutorial (effect_tutorial), bound by TutorialInflateListener when its stub
 * inflates: one effect of the list in a spotlight (effect_item), its message and the button that dismisses it.
 */
public final class EffectTutorialBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView arrow;
    public final Button btnTutorialAction;
    public final View categories;
    public final View dummySecondSelectionItem;
    public final AnimeEffectItemView effectItem;
    public final View header;
    public final FrameLayout itemView;
    public final TextView message;

    public EffectTutorialBinding(ConstraintLayout root, ImageView arrow, Button btnTutorialAction, View categories,
            View dummySecondSelectionItem, AnimeEffectItemView effectItem, View header, FrameLayout itemView,
            TextView message) {
        this.root = root;
        this.arrow = arrow;
        this.btnTutorialAction = btnTutorialAction;
        this.categories = categories;
        this.dummySecondSelectionItem = dummySecondSelectionItem;
        this.effectItem = effectItem;
        this.header = header;
        this.itemView = itemView;
        this.message = message;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
