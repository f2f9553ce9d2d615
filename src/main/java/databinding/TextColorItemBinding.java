/*
 * Keeps a text-colour item's root and three child views exactly as the caller found them, so it
 * does no lookup of its own, and getRoot returns the stored root.
 */
package databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** The binding of a text colour's layout editor_text_color_item_view (TextColorItemView). */
public final class TextColorItemBinding implements ViewBinding {
    private final View rootView;
    public final View imageView;
    public final View selectedBg1;
    public final View selectedBg2;

    public TextColorItemBinding(View rootView, View imageView, View selectedBg1, View selectedBg2) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.selectedBg1 = selectedBg1;
        this.selectedBg2 = selectedBg2;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
