package app.editor.graphic;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.binding.FaceItem;

import flow.StateFlowFactory;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.layer.SnapBoundaryView;

public final class StickerGraphicView extends GraphicView {
    public Bitmap bitmap;
    public final FaceItem binding;

    public StickerGraphicView(Context context) {
        super(context, null, 0);
        LayoutInflater.from(context).inflate(R.layout.snap_graphic_sticker, this);
        int i = R.id.boundaryContainer;
        // i always holds the id being looked up, so the exception below names the first view that
        // is missing.
        FrameLayout frameLayout = (FrameLayout) StateFlowFactory.findView(R.id.boundaryContainer, this);
        if (frameLayout != null) {
            i = R.id.ic_close;
            ImageView imageView = (ImageView) StateFlowFactory.findView(R.id.ic_close, this);
            if (imageView != null) {
                i = R.id.ic_resize;
                ImageView imageView2 = (ImageView) StateFlowFactory.findView(R.id.ic_resize, this);
                if (imageView2 != null) {
                    i = R.id.ic_rotate;
                    ImageView imageView3 = (ImageView) StateFlowFactory.findView(R.id.ic_rotate, this);
                    if (imageView3 != null) {
                        // This id comes from a different package's R class than the other views.
                        i = com.karumi.dexter.R.id.image;
                        ImageView imageView4 = (ImageView) StateFlowFactory.findView(com.karumi.dexter.R.id.image, this);
                        if (imageView4 != null) {
                            i = R.id.imageContainer;
                            FrameLayout frameLayout2 = (FrameLayout) StateFlowFactory.findView(R.id.imageContainer, this);
                            if (frameLayout2 != null) {
                                i = R.id.view_bounding;
                                SnapBoundaryView snapBoundaryView = (SnapBoundaryView) StateFlowFactory.findView(R.id.view_bounding, this);
                                if (snapBoundaryView != null) {
                                    this.binding = new FaceItem(this, frameLayout, imageView, imageView2, imageView3, imageView4, frameLayout2, snapBoundaryView);
                                    // Runs after the binding is built, so the handles it looks up
                                    // already exist.
                                    setupControls();
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message carries the resource name of id i.
        throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(i)));
    }

    @Override // app.editor.graphic.GraphicView
    public final Bitmap getBitmap() {
        // Returns the stored field, which stays null until something assigns it.
        return this.bitmap;
    }

    @Override // app.editor.graphic.GraphicView
    public final ImageView getObjectView() {
        ImageView imageView = (ImageView) this.binding.image;
        Intrinsics.checkNotNullExpressionValue(imageView, "image");
        return imageView;
    }
}
