/*
 * Sticker overlay that inflates its own layout, binds each required child into a FaceItem and
 * shows a bitmap held in a public field. getBitmap returns that field as callers assigned it, so
 * it is null until something sets it, while getObjectView returns the bound image view.
 */
package app.editor.graphic;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.binding.FaceItem;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.layer.SnapBoundaryView;

public final class StickerGraphicView extends GraphicView {
    public Bitmap bitmap;
    public final FaceItem binding;

    public StickerGraphicView(Context context) {
        super(context, null, 0);
        LayoutInflater.from(context).inflate(R.layout.snap_graphic_sticker, this);
        // The id is recorded before each lookup so that, when a lookup returns null, the exception
        // below names that view: with ic_resize absent the message reports R.id.ic_resize and the
        // later ids are never checked.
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
                        i = R.id.image;
                        ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(this, R.id.image);
                        if (imageView4 != null) {
                            i = R.id.imageContainer;
                            FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(this, R.id.imageContainer);
                            if (frameLayout2 != null) {
                                i = R.id.view_bounding;
                                SnapBoundaryView snapBoundaryView = (SnapBoundaryView) ViewBindings.findChildViewById(this, R.id.view_bounding);
                                if (snapBoundaryView != null) {
                                    // Reached only when all seven children were found;
                                    // setupControls needs the inflated handles, so it runs after
                                    // the binding is built.
                                    this.binding = new FaceItem(this, frameLayout, imageView, imageView2, imageView3, imageView4, frameLayout2, snapBoundaryView);
                                    setupControls();
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup failed, since the success path returns early;
        // getResourceName turns the recorded id into a readable name.
        throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(i)));
    }

    @Override // app.editor.graphic.GraphicView
    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    @Override // app.editor.graphic.GraphicView
    public final ImageView getObjectView() {
        // Cast back to ImageView; the not-null check throws if the binding field is null.
        ImageView imageView = (ImageView) this.binding.image;
        Intrinsics.checkNotNullExpressionValue(imageView, "image");
        return imageView;
    }
}
