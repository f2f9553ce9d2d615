/*
 * Custom view for one text style preview. The constructor inflates the layout into itself and
 * wraps the required text child in a binding. The view only stores a style and a click listener;
 * TextItemViewModel.handlePostBind later applies the style to the label and attaches the listener.
 */
package ixvelio.app.remove.screen.photoeditor.text.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.binding.ViewTextBinding;

import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

public final class TextItemView extends FrameLayout {
    public final ViewTextBinding binding;

    /**
     * Only stored here; it reaches the view's own click handling when the model's handlePostBind
     * calls setOnClickListener.
     */
    public View.OnClickListener clickListener;

    /**
     * Null until the model binds; read it through getItem.
     */
    public TextStyleBuilder item;

    public TextItemView(Context context) {
        super(context, null);
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflating with this view as root adds the layout's children directly under this
        // FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.editor_text_item_view, this);
        TextView textView = (TextView) ViewBindings.findChildViewById(this, R.id.text);
        // A layout without the text child would leave the binding broken, so construction fails at
        // once and names the missing id.
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(R.id.text)));
        }
        this.binding = new ViewTextBinding(this, textView);
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    /**
     * Throws instead of returning null when no style has been bound, so any read before bind fails
     * fast.
     */
    public final TextStyleBuilder getItem() {
        TextStyleBuilder textStyleBuilder = this.item;
        if (textStyleBuilder != null) {
            return textStyleBuilder;
        }
        Intrinsics.throwUninitializedPropertyAccessException("item");
        throw null;
    }

    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public final void setItem(TextStyleBuilder textStyleBuilder) {
        // The setter rejects null, so item can only be cleared by never setting it.
        Intrinsics.checkNotNullParameter(textStyleBuilder, "<set-?>");
        this.item = textStyleBuilder;
    }
}
