/*
 * Epoxy model for one sticker cell. A controller configures it through item and clickListener, and
 * addTo checks that item was given. Epoxy then calls handlePreBind, bind and handlePostBind in
 * turn. bind copies the item and listener into a StickerItemView, and handlePostBind starts the
 * Glide load and attaches the listener. equals and hashCode cover the item but only whether a
 * listener exists.
 */
package ixvelio.app.remove.screen.photoeditor.stickers.pager;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.util.BitSet;

import ixvelio.app.remove.R;

public final class StickerItemViewModel extends EpoxyModel implements GeneratedModel {

    // Bit 0 records whether the required item has been set.
    public final BitSet setFlags = new BitSet(2);
    public StickerItem item;
    public WrappedEpoxyModelClickListener clickListener = null;

    @Override
    public final void addTo(EpoxyController controller) {
        // Debug validation runs first, then the required-field check throws if item was never
        // called.
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!setFlags.get(0)) {
            throw new IllegalStateException("A value is required for setItem");
        }
    }

    /** Sets the sticker (required; addTo checks it). */
    public final StickerItemViewModel item(StickerItem item) {
        // onMutation comes before the write so that Epoxy's check on models already added sees the
        // change. A null item still sets the flag, but bind then fails because
        // StickerItemView.setItem rejects null.
        setFlags.set(0);
        onMutation();
        this.item = item;
        return this;
    }

    /** Sets the click listener, wrapped so that it gets the model, the view and the position. */
    public final StickerItemViewModel clickListener(OnModelClickListener listener) {
        onMutation();
        // A null argument stores null, which equals and hashCode count as having no listener.
        this.clickListener = listener == null ? null : new WrappedEpoxyModelClickListener(listener);
        return this;
    }

    @Override
    public final void bind(Object o) {
        StickerItemView view = (StickerItemView) o;
        view.setClickListener(clickListener);
        view.setItem(item);
    }

    @Override
    public final void bind(Object o, EpoxyModel previousModel) {
        StickerItemView view = (StickerItemView) o;
        // Against a model of another class everything is applied; against a previous
        // StickerItemViewModel, only what differs is pushed to the view.
        if (!(previousModel instanceof StickerItemViewModel)) {
            view.setClickListener(this.clickListener);
            view.setItem(item);
        } else {
            StickerItemViewModel previous = (StickerItemViewModel) previousModel;
            WrappedEpoxyModelClickListener clickListener = this.clickListener;
            // Only the presence of a listener is compared, not its identity.
            if ((clickListener == null ? 1 : 0) != (previous.clickListener != null ? 0 : 1)) {
                view.setClickListener(clickListener);
            }
            StickerItem currentItem = this.item;
            StickerItem previousItem = previous.item;
            // Null-safe comparison: two null items count as equal and skip the update.
            if (currentItem != null ? !currentItem.equals(previousItem) : previousItem != null) {
                view.setItem(item);
            }
        }
    }

    @Override
    public final View buildView(ViewGroup parent) {
        View view = new StickerItemView(parent.getContext());
        // Width is MATCH_PARENT (-1) and height WRAP_CONTENT (-2), with margin support.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof StickerItemViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        StickerItemViewModel other = (StickerItemViewModel) o;
        other.getClass();
        StickerItem currentItem = this.item;
        if (currentItem != null ? !currentItem.equals(other.item) : other.item != null) {
            return false;
        }
        // Compares only listener presence, matching hashCode, so models differing only in which
        // listener they hold are equal.
        return (this.clickListener == null ? 1 : 0) == (other.clickListener == null ? 1 : 0);
    }

    @Override
    public final int getDefaultLayout() {
        // Views come from buildView, so there is no layout id to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int position, int spanCount, int index) {
        return position;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final void handlePostBind(Object o, int position) {
        StickerItemView view = (StickerItemView) o;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        ImageView imageView = (ImageView) view.binding.imageView;
        // Glide.with(imageView) ties the request to the view's host lifecycle; the placeholder
        // shows until the URL loads, and a later load into the same view replaces this one.
        RequestManager requestManager = Glide.with(imageView);
        String url = view.getItem().url;
        requestManager.getClass();
        ((RequestBuilder) requestManager.asDrawable().load(url).placeholder(R.drawable.ic_image_place_holder)).into(imageView);
        // The listener stored by bind reaches the view's own OnClickListener only here, so a
        // listener change takes effect after the post-bind step.
        view.setOnClickListener(view.clickListener);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object o, int position) {
        StickerItemView view = (StickerItemView) o;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public final int hashCode() {
        // Example with no item and a listener: the result is super.hashCode() times 31 to the
        // sixth power, plus 1.
        int hash = super.hashCode() * 31 * 31 * 31 * 31 * 31;
        StickerItem currentItem = this.item;
        return (hash + (currentItem != null ? currentItem.hashCode() : 0)) * 31
                + (clickListener != null ? 1 : 0);
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final String toString() {
        return "StickerItemViewModel_{item_StickerItem=" + item + ", clickListener_OnClickListener="
                + clickListener + "}" + super.toString();
    }

    /**
     * Clears the stored field; the next bind stores a listener again and handlePostBind applies
     * it.
     */
    @Override
    public final void unbind(Object view) {
        ((StickerItemView) view).setClickListener(null);
    }
}
