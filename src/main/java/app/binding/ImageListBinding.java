package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ixvelio.app.remove.R;
import layoutbinding.LayoutBinding;

/**
 * Holds the views of one layout. Each field is set once in the constructor and never reassigned,
 * so the binding reflects the views it was built with.
 */
public final class ImageListBinding implements LayoutBinding {

    public final ConstraintLayout root;

    public final ImageView image;

    public final View overlay;

    public final EpoxyRecyclerView list;

    public ImageListBinding(
        ConstraintLayout root,
        ImageView image,
        View overlay,
        EpoxyRecyclerView list
    ) {
        this.root = root;
        this.image = image;
        this.overlay = overlay;
        this.list = list;
    }

    public static ImageListBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activith_home_all_service_view, null, false);
        return new ImageListBinding((ConstraintLayout) view, view.findViewById(R.id.back), view.findViewById(R.id.divider),
                view.findViewById(R.id.rvServices));
    }
}
