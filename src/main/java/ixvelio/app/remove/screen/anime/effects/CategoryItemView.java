/*
 * Holds a category label's state in fields (name, selected flag, enabled flag and click listener)
 * and reaches the inflated category_item_view layout through binding. The setters only store
 * values; CategoryItemViewModel.handlePostBind later reads these fields and pushes them into the
 * name TextView, so setting a field alone does not change what is shown.
 */
package ixvelio.app.remove.screen.anime.effects;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import databinding.CategoryItemViewBinding;
import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.R;
import androidx.viewbinding.ViewBindings;

public final class CategoryItemView extends FrameLayout {
    public String categoryName;
    public boolean itemSelected;
    public boolean itemEnabled;
    public View.OnClickListener clickListener;
    public final CategoryItemViewBinding binding;

    public CategoryItemView(Context context) {
        super(context, null);
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflation attaches the layout's children to this FrameLayout; if the name child is
        // absent, construction fails with a message naming that id's resource.
        LayoutInflater.from(context).inflate(R.layout.category_item_view, this);
        TextView nameView = (TextView) ViewBindings.findChildViewById(this, R.id.name);
        if (nameView == null) {
            String resourceName = getResources().getResourceName(R.id.name);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = new CategoryItemViewBinding(this, nameView);
    }

    public final String getCategoryName() {
        String str = this.categoryName;
        if (str != null) {
            return str;
        }
        // Throws UninitializedPropertyAccessException when setCategoryName was never called; that
        // call always throws, so the throw null after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("categoryName");
        throw null;
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final void setCategoryName(String str) {
        // A null name is rejected with an exception that names the setter parameter.
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.categoryName = str;
    }

    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public final void setItemEnabled(boolean enabled) {
        this.itemEnabled = enabled;
    }

    public final void setItemSelected(boolean selected) {
        this.itemSelected = selected;
    }
}
