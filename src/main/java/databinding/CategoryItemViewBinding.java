package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** The view binding of category_item_view, a category chip of the anime style picker (its CategoryItemView root and name). */
public final class CategoryItemViewBinding implements ViewBinding {
    public final View root;
    public final TextView name;

    public CategoryItemViewBinding(View root, TextView name) {
        this.root = root;
        this.name = name;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
