/*
 * Follows the same inflate, bind and private-constructor path as the other Java bindings, except
 * that the tutorial stub is looked up separately and is not required.
 */
package ixvelio.app.remove.databinding;


import androidx.viewbinding.ViewBinding;

import ixvelio.app.remove.R;

/** The view binding of activity_effect_selection, the anime style picker. */
public final class ActivityEffectSelectionBinding implements ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final android.widget.ImageView back;
    public final com.airbnb.epoxy.EpoxyRecyclerView categories;
    public final androidx.viewpager2.widget.ViewPager2 pager;
    /** The tutorial's stub (effect_tutorial); EffectSelectionActivity inflates it on the first visit. */
    public final android.view.ViewStub tutorialStub;

    private ActivityEffectSelectionBinding(androidx.constraintlayout.widget.ConstraintLayout root, android.widget.ImageView back, com.airbnb.epoxy.EpoxyRecyclerView categories, androidx.viewpager2.widget.ViewPager2 pager) {
        this.root = root;
        this.back = back;
        this.categories = categories;
        this.pager = pager;
        // Uses findViewById, not requireViewById, so a missing stub leaves null instead of
        // throwing. The field keeps the ViewStub even after inflation, and ViewStub.inflate()
        // throws IllegalStateException on a second call, so it can be inflated only once.
        this.tutorialStub = root.findViewById(R.id.tutorialStub);

    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return root;
    }

    public static ActivityEffectSelectionBinding inflate(android.view.LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_effect_selection, null, false));
    }

    /** Finds each view by its id; a missing one throws, naming it. */
    public static ActivityEffectSelectionBinding bind(android.view.View view) {
        // The root cast and the three typed lookups fail at runtime if the layout's views change
        // class.
        return new ActivityEffectSelectionBinding((androidx.constraintlayout.widget.ConstraintLayout) view, androidx.core.view.ViewCompat.requireViewById(view, R.id.back), androidx.core.view.ViewCompat.requireViewById(view, R.id.categories), androidx.core.view.ViewCompat.requireViewById(view, R.id.pager));
    }
}
