/*
 * Stand-in for GPUImage's GPUImageView (jp.co.cyberagent.android:gpuimage 2.1.0), whose preview is a GLSurfaceView
 * that GPUImage draws with OpenGL ES, which this host (Robolectric) can't draw (it stays black), and which needs the
 * library's GL setup of GPUImage (replaced by the GPUImage stand-in). This one shows the image it is given in an
 * ImageView, centre-cropped as GPUImage draws it, with no filter applied; it keeps its filter and hands both to its
 * GPUImage. Only the members the app calls.
 */
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Shows the bitmap unfiltered in a centre-cropped ImageView, unlike GPUImage's view, which draws
 * it through its filter with OpenGL; the filter is only stored and passed on.
 */
public class GPUImageView extends FrameLayout {
    private final GPUImage gpuImage;
    private final ImageView imageView;
    private GPUImageFilter filter;

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gpuImage = new GPUImage(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public GPUImage getGPUImage() {
        return gpuImage;
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
        gpuImage.setFilter(filter);
    }

    public GPUImageFilter getFilter() {
        return filter;
    }

    public void setImage(Bitmap bitmap) {
        gpuImage.setImage(bitmap);
        imageView.setImageBitmap(bitmap);
    }
}
