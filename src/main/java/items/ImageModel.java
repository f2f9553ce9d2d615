/*
 * Shows one picker image in an Epoxy grid. The caller sets uri and clickListener on the model, and
 * bind hands them to the holder's image view.
 */
package items;

import android.net.Uri;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import coil.Coil;
import coil.request.ImageRequest;

import ixvelio.app.remove.R;

import zenvivia.ImageHolder;

/**
 * One image of the picker's grid (missing from the tree; written from its callers): the thumbnail of uri, the tile
 * running clickListener.
 */
public final class ImageModel extends EpoxyModelWithHolder<ImageHolder> {

    public Uri uri;

    public View.OnClickListener clickListener;

    @Override
    public void bind(ImageHolder holder) {
        ImageView imageView = holder.imageView;
        // Setting the listener on every bind replaces the one left by whichever model this view
        // showed before.
        imageView.setOnClickListener(clickListener);
        ImageRequest.Builder builder = new ImageRequest.Builder(imageView.getContext());
        // Coil loads the uri asynchronously into the view and shows the placeholder until the
        // image arrives.
        builder.data(uri);
        builder.target(imageView);
        builder.placeholder(R.drawable.ic_image_place_holder);
        Coil.imageLoader(imageView.getContext()).enqueue(builder.build());
    }

    @Override
    protected ImageHolder createNewHolder(ViewParent parent) {
        return new ImageHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.view_image;
    }
}
