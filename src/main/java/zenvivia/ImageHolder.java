/*
 * Holder that finds the image view with id ivImage in bindView and keeps it for later binding.
 */
package zenvivia;

import android.view.View;
import android.widget.ImageView;

import com.airbnb.epoxy.EpoxyHolder;

import ixvelio.app.remove.R;

import kotlin.jvm.internal.Intrinsics;

public final class ImageHolder extends EpoxyHolder {
    public ImageView imageView;

    @Override
    public final void bindView(View itemView) {
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        View view = itemView.findViewById(R.id.ivImage);
        // Fails at once, with the call text as the message, if the layout lacks that id.
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.imageView = (ImageView) view;
    }
}
