package ixvelio.app.remove.screen.photoeditor.filter;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds one lazily computed value built from the given context, so the work runs only on first
 * access instead of in the constructor.
 */
public final class FilterLazyHolder {
    public final Lazy<GPUImage> lazyValue;

    public FilterLazyHolder(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.lazyValue = LazyKt.lazy(() -> new GPUImage(context));
    }

    /** The GPUImage that draws the filters' thumbnails (made on first use). */
    public GPUImage getImageProcessor() {
        return lazyValue.getValue();
    }

    /** The image the thumbnails are drawn from. */
    public void setImage(Bitmap bitmap) {
        getImageProcessor().setImage(bitmap);
    }
}
