/*
 * Text overlay built the same way as the sticker: it inflates its layout, checks each required
 * child in turn and binds them into a FaceItem. Its bitmap is not stored but taken from the
 * TextView's drawing cache, which is switched on once the binding exists. A TextStyleBuilder is
 * also held for callers to get and set.
 */
package app.editor.graphic;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.FaceItem;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.layer.SnapBoundaryView;
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder;

public final class TextGraphicView extends GraphicView {
    public final FaceItem binding;
    /**
     * Null until setStyleBuilder is called; nothing in this class reads it.
     */
    public TextStyleBuilder styleBuilder;

    public TextGraphicView(Context context) {
        super(context, null, 0);
        LayoutInflater.from(context).inflate(R.layout.snap_graphic_text, this);
        // Each id is stored before its lookup so the exception can name the first child that is
        // missing; for example, a missing text view leaves R.id.text here when the throw runs.
        int i = R.id.boundaryContainer;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(this, R.id.boundaryContainer);
        if (frameLayout != null) {
            i = R.id.ic_close;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(this, R.id.ic_close);
            if (imageView != null) {
                i = R.id.ic_resize;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(this, R.id.ic_resize);
                if (imageView2 != null) {
                    i = R.id.ic_rotate;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(this, R.id.ic_rotate);
                    if (imageView3 != null) {
                        i = R.id.imageContainer;
                        FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(this, R.id.imageContainer);
                        if (frameLayout2 != null) {
                            i = R.id.text;
                            TextView textView = (TextView) ViewBindings.findChildViewById(this, R.id.text);
                            if (textView != null) {
                                i = R.id.view_bounding;
                                SnapBoundaryView snapBoundaryView = (SnapBoundaryView) ViewBindings.findChildViewById(this, R.id.view_bounding);
                                if (snapBoundaryView != null) {
                                    // Built only once all seven children were found; the view
                                    // arguments follow the order of the lookups above, with
                                    // imageContainer coming before the text view.
                                    this.binding = new FaceItem(this, frameLayout, imageView, imageView2, imageView3, frameLayout2, textView, snapBoundaryView, 3);
                                    setupControls();
                                    // Must follow the binding assignment because getObjectView
                                    // reads binding.text; enabling the cache here is what lets
                                    // getBitmap return the rendered text.
                                    getObjectView().setDrawingCacheEnabled(true);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(i)));
    }

    @Override // app.editor.graphic.GraphicView
    public final Bitmap getBitmap() {
        // Relies on the cache enabled in the constructor rather than on a stored field.
        return getObjectView().getDrawingCache();
    }

    @Override // app.editor.graphic.GraphicView
    public final TextView getObjectView() {
        TextView textView = (TextView) this.binding.text;
        Intrinsics.checkNotNullExpressionValue(textView, "text");
        return textView;
    }

    public final TextStyleBuilder getStyleBuilder() {
        return this.styleBuilder;
    }

    public final void setStyleBuilder(TextStyleBuilder styleBuilder) {
        this.styleBuilder = styleBuilder;
    }
}
