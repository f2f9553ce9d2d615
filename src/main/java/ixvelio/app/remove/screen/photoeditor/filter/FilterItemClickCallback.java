/*
 * Sends an Epoxy model click to one of two static handlers on FilterMenuEpoxyController, chosen by
 * the kind given at construction. It passes along the controller and filter item captured in the
 * constructor.
 */
package ixvelio.app.remove.screen.photoeditor.filter;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelClickListener;

public final class FilterItemClickCallback implements OnModelClickListener {

    public final int kind;
    public final FilterMenuEpoxyController controller;
    public final FilterItem item;

    public FilterItemClickCallback(FilterMenuEpoxyController filterMenuEpoxyController, FilterItem filterItem, int kind) {
        this.kind = kind;
        this.controller = filterMenuEpoxyController;
        this.item = filterItem;
    }

    @Override // com.airbnb.epoxy.OnModelClickListener
    public final void onClick(EpoxyModel model, Object parentView, View clickedView, int position) {
        // Kind 0 is for the none item and casts the model and view to the none types. Any other
        // kind casts to the filter item types, so a kind that does not match the model throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                FilterMenuEpoxyController.onNoneItemClicked(this.controller, this.item, (FilterItemNoneViewModel) model, (FilterItemNoneView) parentView, clickedView, position);
                return;
            default:
                FilterMenuEpoxyController.onFilterItemClicked(this.controller, this.item, (FilterItemViewModel) model, (FilterItemView) parentView, clickedView, position);
                return;
        }
    }
}
