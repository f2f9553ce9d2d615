/*
 * Epoxy model for a section header: bind sets the title, shows the image count only when it is
 * non-empty, and shows a suffix icon only when a drawable id is given. title and imageCount must
 * be set before binding, while suffixImageRes defaults to the -1 sentinel. All three fields take
 * part in equality and hashing. The pre- and post-bind checks require them to stay unchanged after
 * the model is added.
 */
package zenvivia;

import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashUtils;

import ixvelio.app.remove.R;

import kotlin.jvm.internal.Intrinsics;

public final class HeaderModel extends EpoxyModelWithHolder implements GeneratedModel {

    /**
     * Required; binding with a null title throws an uninitialized-property exception.
     */
    public CharSequence title;
    /**
     * Drawable resource id; the default keeps the icon hidden.
     */
    public int suffixImageRes = -1;
    /**
     * Required, but may be empty: "" hides the count view, while "24" shows it.
     */
    public String imageCount;

    public HeaderModel() {
    }

    /**
     * Base add, then registration for Epoxy's debug validation.
     */
    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * The untyped overloads cast and forward to the typed bind below.
     */
    @Override
    public final void bind(EpoxyHolder holder) {
        bind((HeaderHolder) holder);
    }

    @Override
    public final EpoxyHolder createNewHolder(ViewParent parent) {
        return new HeaderHolder();
    }

    @Override
    public final void bind(Object holder) {
        bind((HeaderHolder) holder);
    }

    public final void bind(HeaderHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        TextView titleView = (TextView) holder.title.getValue(holder, HeaderHolder.properties[0]);
        CharSequence title = this.title;
        if (title == null) {
            Intrinsics.throwUninitializedPropertyAccessException("title");
        }

        titleView.setText(title);

        TextView countView = (TextView) holder.imageCount.getValue(holder, HeaderHolder.properties[1]);
        String imageCount = this.imageCount;
        if (imageCount == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageCount");
        }

        // The count is only shown when there is text for it.
        int countVisibility;
        if (imageCount.length() > 0) {
            // GONE otherwise, so an empty count takes up no space.
            countVisibility = View.VISIBLE;
        } else {
            countVisibility = View.GONE;
        }

        countView.setVisibility(countVisibility);
        // The delegate and field are read again to set the text, and the same null check applies.
        countView = (TextView) holder.imageCount.getValue(holder, HeaderHolder.properties[1]);
        imageCount = this.imageCount;
        if (imageCount == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageCount");
        }

        countView.setText(imageCount);
        ImageView suffixView = (ImageView) holder.iconSuffix.getValue(holder, HeaderHolder.properties[2]);

        // -1 means no suffix icon.
        int suffixVisibility;
        if (this.suffixImageRes != -1) {
            suffixVisibility = View.VISIBLE;
        } else {
            suffixVisibility = View.GONE;
        }

        suffixView.setVisibility(suffixVisibility);
        // setImageResource is only called with a real id, so the sentinel never reaches it; a
        // hidden icon keeps whatever image it had before.
        if (this.suffixImageRes != -1) {
            suffixView = (ImageView) holder.iconSuffix.getValue(holder, HeaderHolder.properties[2]);
            suffixView.setImageResource(this.suffixImageRes);
        }
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.view_header_layout;
    }

    /**
     * Unlike the listener-only models, every field is compared by value, so a new title, count
     * text or icon id counts as a change.
     */
    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof HeaderModel)) {
            return false;
        } else if (!super.equals(other)) {
            return false;
        } else {
            HeaderModel that = (HeaderModel) other;
            CharSequence title = this.title;
            if (title != null ? !title.equals(that.title) : that.title != null) {
                return false;
            }
            String imageCount = this.imageCount;
            if (imageCount != null ? !imageCount.equals(that.imageCount) : that.imageCount != null) {
                return false;
            }
            return this.suffixImageRes == that.suffixImageRes;
        }
    }

    /**
     * Example with title and imageCount null and adjusted base r: ((r + 0) * 31 + 0) * 31 +
     * suffixImageRes, so the default adds -1.
     */
    @Override
    public final int hashCode() {
        int result = super.hashCode();
        result = HashUtils.hash(result, 31, 0, 31, 0, 31, 0, 31, 0, 31);
        CharSequence title = this.title;
        int titleHash;
        if (title != null) {
            titleHash = title.hashCode();
        } else {
            titleHash = 0;
        }
        result = (result + titleHash) * 31;
        String imageCount = this.imageCount;
        int imageCountHash;
        if (imageCount != null) {
            imageCountHash = imageCount.hashCode();
        } else {
            imageCountHash = 0;
        }
        result = (result + imageCountHash) * 31;
        return result + this.suffixImageRes;
    }

    @Override
    public final String toString() {
        return "HeaderEpoxyModel_{title=" + this.title + ", imageCount=" + this.imageCount + ", suffixImageRes=" + this.suffixImageRes + '}' + super.toString();
    }

    /**
     * Epoxy raises this message if bind changed title, imageCount or suffixImageRes.
     */
    @Override
    public final void handlePostBind(Object holder, int position) {
        HeaderHolder headerHolder = (HeaderHolder) holder;
        String message = "The model was changed during the bind call.";
        this.validateStateHasNotChangedSinceAdded(message, position);
    }

    /**
     * Catches edits to those fields made after addTo but before bind.
     */
    @Override
    public final void handlePreBind(EpoxyViewHolder viewHolder, Object holder, int position) {
        HeaderHolder headerHolder = (HeaderHolder) holder;
        String message = "The model was changed between being added to the controller and being bound.";
        this.validateStateHasNotChangedSinceAdded(message, position);
    }

    @Override
    public final void unbind(Object holder) {
        HeaderHolder headerHolder = (HeaderHolder) holder;
    }

    /**
     * Returns this for chaining.
     */
    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }
}
