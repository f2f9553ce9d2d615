/*
 * Inflates a layout whose root is itself an EpoxyRecyclerView and wraps it, so rootView and
 * recyclerView refer to the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyRecyclerView;

import layoutbinding.LayoutBinding;
import ixvelio.app.remove.R;

public final class StickerPageBinding implements LayoutBinding {

    public final EpoxyRecyclerView rootView;

    public final EpoxyRecyclerView recyclerView;

    public StickerPageBinding(
        EpoxyRecyclerView rootView,
        EpoxyRecyclerView recyclerView
    ) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    public static StickerPageBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent
    ) {
        // attachToRoot is false: parent only supplies layout parameters, and the caller adds the
        // view.
        View root = inflater.inflate(R.layout.fragment_editor_sticker_page, parent, false);
        if (root == null) {
            throw new NullPointerException("rootView");
        }
        // The cast throws ClassCastException if the layout root is not an EpoxyRecyclerView.
        EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) root;
        return new StickerPageBinding((EpoxyRecyclerView) root, recyclerView);
    }
}
