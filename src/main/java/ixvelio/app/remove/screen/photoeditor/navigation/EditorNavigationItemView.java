/*
 * Custom view for one editor tool in the navigation bar. It inflates editor_item_view into itself
 * and wraps the container, icon and title children in a VideoThumbnailBinding. It stores the tool,
 * selected flag and click listener that its Epoxy model sets. The setters only store values. The
 * model's post-bind step reads them back and updates the child views.
 */
package ixvelio.app.remove.screen.photoeditor.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.VideoThumbnailBinding;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;

import androidx.viewbinding.ViewBindings;

public final class EditorNavigationItemView extends ConstraintLayout {

    public boolean itemSelected;

    public View.OnClickListener clickListener;

    public EditorTool item;

    public final VideoThumbnailBinding binding;

    public EditorNavigationItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaches the layout to this view, so the lookups below search this view's own children.
        LayoutInflater.from(context).inflate(R.layout.editor_item_view, this);
        int i = R.id.container;
        // Each required child is checked in turn, and i keeps the id of the first one missing. For
        // example, if container is found but icon is not, i becomes R.id.icon and the exception
        // names that resource.
        LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(this, i);
        if (container != null) {
            int i2 = R.id.icon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(this, i2);
            if (icon != null) {
                int i3 = R.id.title;
                TextView title = (TextView) ViewBindings.findChildViewById(this, i3);
                if (title != null) {
                    // The model later reads title through binding.thumbnail, icon through
                    // videoView and container through thumbnail_background.
                    this.binding = new VideoThumbnailBinding(this, container, icon, title, 4);
                    return;
                }
                i = i3;
            } else {
                i = i2;
            }
        }
        String resourceName = getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    public final boolean getItemSelected() {
        return this.itemSelected;
    }


    public final void setItemSelected(boolean z) {
        this.itemSelected = z;
    }


    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }


    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }


    /**
     * Throws UninitializedPropertyAccessException if setItem was never called. The null return
     * after it is never reached.
     */
    public final EditorTool getItem() {
        EditorTool tool = this.item;
        if (tool != null) {
            return tool;
        }
        Intrinsics.throwUninitializedPropertyAccessException("item");
        return null;
    }


    /**
     * Rejects null, so once set the item can only be replaced and never cleared.
     */
    public final void setItem(EditorTool tool) {
        Intrinsics.checkNotNullParameter(tool, "<set-?>");
        this.item = tool;
    }

}
