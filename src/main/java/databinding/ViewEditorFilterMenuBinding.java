/*
 * Inflates the filter menu's merge layout straight into a parent view group and binds its tab row
 * and filter list. A merge layout has no root of its own, so the parent becomes the binding's
 * root, and inflate fails at once when either view is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.tabs.TabLayout;

import ixvelio.app.remove.R;

/** The binding of the filter menu's layout view_editor_filter_menu (FilterMenuView): its tabs over its filters. */
public final class ViewEditorFilterMenuBinding implements ViewBinding {
    private final View rootView;
    public final TabLayout rvTab;
    public final EpoxyRecyclerView rvFilter;

    private ViewEditorFilterMenuBinding(View rootView, TabLayout rvTab, EpoxyRecyclerView rvFilter) {
        this.rootView = rootView;
        this.rvTab = rvTab;
        this.rvFilter = rvFilter;
    }

    /** Inflates the layout's views into [parent] (the layout is a merge) and binds them. */
    public static ViewEditorFilterMenuBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Inflating a merge layout needs a parent and attaches the children to it at once, so
        // parent must not be null.
        inflater.inflate(R.layout.view_editor_filter_menu, parent);
        TabLayout rvTab = ViewBindings.findChildViewById(parent, R.id.rv_tab);
        EpoxyRecyclerView rvFilter = ViewBindings.findChildViewById(parent, R.id.rv_filter);
        // rvTab is checked first, so when both views are missing the message names rv_tab, with
        // the id turned into its full resource name.
        if (rvTab == null || rvFilter == null) {
            int id = rvTab == null ? R.id.rv_tab : R.id.rv_filter;
            throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(id)));
        }
        return new ViewEditorFilterMenuBinding(parent, rvTab, rvFilter);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
