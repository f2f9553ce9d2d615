/*
 * Epoxy model for one navigation item, carrying a required EditorTool, a selected flag and an
 * optional click listener. bind copies these onto an EditorNavigationItemView; with a previous
 * model it copies only what differs. handlePostBind then draws the title, icon, colors and
 * selected state from the view. equals and hashCode cover the same fields so Epoxy can diff
 * models. The click listener counts only by whether it is null.
 */
package ixvelio.app.remove.screen.photoeditor.navigation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


import app.binding.VideoThumbnailBinding;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import androidx.core.content.ContextCompat;

import hashing.HashUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.BitSet;

import ixvelio.app.remove.R;

public final class EditorNavigationItemViewModel extends EpoxyModel implements GeneratedModel {

    public EditorTool item;

    /**
     * Bit 0 records that item(...) was called, and addTo checks it.
     */
    public final BitSet requiredFields = new BitSet(3);
    public boolean itemSelected = false;
    public View.OnClickListener clickListener = null;

    /**
     * Adding a model whose item was never given throws IllegalStateException after the controller
     * registration and debug validation have run.
     */
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!this.requiredFields.get(0)) {
            throw new IllegalStateException("A value is required for setItem");
        }
    }

    /**
     * onMutation runs before the field changes, so Epoxy can reject edits to a model that is
     * already added.
     */
    public final EditorNavigationItemViewModel item(EditorTool item) {
        this.requiredFields.set(0);
        onMutation();
        this.item = item;
        return this;
    }

    public final EditorNavigationItemViewModel itemSelected(boolean itemSelected) {
        onMutation();
        this.itemSelected = itemSelected;
        return this;
    }

    public final EditorNavigationItemViewModel clickListener(View.OnClickListener clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder viewHolder, Object obj, int i) {
        // Fails if the model's state changed between being added to the controller and being
        // bound.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void handlePostBind(Object obj, int i) {
        // Works from the view's stored fields, which bind has already filled. For example, with
        // itemSelected true the title is blue_500, the icon is visible and the container is marked
        // selected. With false the title is ink_500 and the icon is gone.
        EditorNavigationItemView editorNavigationItemView = (EditorNavigationItemView) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        int i2 = editorNavigationItemView.getItemSelected() ? R.color.blue_500 : R.color.ink_500;
        VideoThumbnailBinding binding = editorNavigationItemView.binding;
        ((TextView) binding.thumbnail).setText(editorNavigationItemView.getItem().titleRes);
        ImageView icon = (ImageView) binding.videoView;
        Intrinsics.checkNotNullExpressionValue(icon, "icon");
        // The icon shows only for the selected item.
        int i3 = editorNavigationItemView.getItemSelected() ? View.VISIBLE : View.GONE;
        icon.setVisibility(i3);
        ((TextView) binding.thumbnail).setTextColor(ContextCompat.getColor(editorNavigationItemView.getContext(), i2));
        icon.setImageResource(editorNavigationItemView.getItem().iconRes);
        ((LinearLayout) binding.thumbnail_background).setSelected(editorNavigationItemView.getItemSelected());
        // The listener goes on the root, so the whole item is clickable. A null listener removes
        // click handling.
        binding.root.setOnClickListener(editorNavigationItemView.getClickListener());
    }

    public final void bind(Object obj) {
        EditorNavigationItemView editorNavigationItemView = (EditorNavigationItemView) obj;
        editorNavigationItemView.setClickListener(this.clickListener);
        editorNavigationItemView.setItemSelected(this.itemSelected);
        editorNavigationItemView.setItem(this.item);
    }

    /**
     * When the previous model is not of this type, all three values are pushed to the view.
     * Otherwise only the changed ones are. A listener is pushed only when its null-ness differs,
     * so replacing one non-null listener with another keeps the view's earlier listener.
     */
    public final void bind(Object obj, EpoxyModel previousModel) {
        EditorNavigationItemView editorNavigationItemView = (EditorNavigationItemView) obj;
        if (!(previousModel instanceof EditorNavigationItemViewModel)) {
            editorNavigationItemView.setClickListener(this.clickListener);
            editorNavigationItemView.setItemSelected(this.itemSelected);
            editorNavigationItemView.setItem(this.item);
            return;
        }
        EditorNavigationItemViewModel editorNavigationItemViewModel = (EditorNavigationItemViewModel) previousModel;
        if ((this.clickListener == null) != (editorNavigationItemViewModel.clickListener == null)) {
            editorNavigationItemView.setClickListener(this.clickListener);
        }
        boolean z2 = this.itemSelected;
        if (z2 != editorNavigationItemViewModel.itemSelected) {
            editorNavigationItemView.setItemSelected(z2);
        }
        EditorTool tool = this.item;
        // The item is compared with a null-safe equals and is pushed only when it differs.
        if (tool != null ? !tool.equals(editorNavigationItemViewModel.item) : editorNavigationItemViewModel.item != null) {
            editorNavigationItemView.setItem(this.item);
        }
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        // The view is built in code with WRAP_CONTENT (-2) for width and height, so no layout
        // resource is needed.
        EditorNavigationItemView editorNavigationItemView = new EditorNavigationItemView(viewGroup.getContext(), null);
        editorNavigationItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return editorNavigationItemView;
    }

    @Override
    public final int getSpanSize(int i, int i2, int i3) {
        // Returns the first argument, which Epoxy passes as the total span count. The item
        // therefore fills a whole row in a grid.
        return i;
    }

    @Override
    public final int getDefaultLayout() {
        // Throws because this model always builds its view in buildView.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final EpoxyModel id(long modelId) {
        // Re-declared so that setting an id returns this model for chaining.
        super.id(modelId);
        return this;
    }

    /**
     * Two models are equal when the base state matches, the items are equal, the selected flags
     * match and both listeners are null or both are non-null.
     */
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EditorNavigationItemViewModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        EditorNavigationItemViewModel editorNavigationItemViewModel = (EditorNavigationItemViewModel) obj;
        EditorTool tool = this.item;
        if (tool == null ? editorNavigationItemViewModel.item != null : !tool.equals(editorNavigationItemViewModel.item)) {
            return false;
        }
        if (this.itemSelected != editorNavigationItemViewModel.itemSelected) {
            return false;
        }
        return (this.clickListener == null) == (editorNavigationItemViewModel.clickListener == null);
    }

    public final int hashCode() {
        // Mirrors equals: the base hash, the item's hash, 1 or 0 for selected, and 1 or 0 for
        // having a listener.
        int hashCode = (HashUtils.hash(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31) + (this.item != null ? this.item.hashCode() : 0)) * 31;
        return ((hashCode + (this.itemSelected ? 1 : 0)) * 31) + (this.clickListener == null ? 0 : 1);
    }

    @Override
    public final String toString() {
        return "EditorNavigationItemViewModel_{item_EditorTool=" + this.item + ", itemSelected_Boolean=" + this.itemSelected + ", clickListener_OnClickListener=" + this.clickListener + "}" + super.toString();
    }

    /**
     * Clearing the listener on unbind stops a recycled view from holding the old click handler.
     */
    @Override
    public final void unbind(Object obj) {
        ((EditorNavigationItemView) obj).setClickListener(null);
    }
}
