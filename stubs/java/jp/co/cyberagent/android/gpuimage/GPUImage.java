/*
 * Stand-in for GPUImage's GPUImage (jp.co.cyberagent.android:gpuimage 2.1.0, a dependency in the pom), whose drawing
 * needs OpenGL ES: getBitmapWithFilterApplied renders through EGL (PixelBuffer) and GLES, which have no native code
 * under Robolectric (EGLContext can't be initialised). This one draws nothing: it hands back the photo as it was given
 * it, with no filter applied. It is compiled into the app, which comes before the library on the class path, so it
 * replaces the library's class; it has only the members the app and the GPUImageView stand-in call.
 */
package jp.co.cyberagent.android.gpuimage;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GPUImage {
    private Bitmap currentBitmap;

    public GPUImage(Context context) {
        // As the library: a device without OpenGL ES 2 is refused.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager.getDeviceConfigurationInfo().reqGlEsVersion < 0x20000) {
            throw new IllegalStateException("OpenGL ES 2.0 is not supported on this phone.");
        }
    }

    /** The filter is not drawn here. */
    public void setFilter(GPUImageFilter filter) {
    }

    public void setImage(Bitmap bitmap) {
        currentBitmap = bitmap;
    }

    public void deleteImage() {
        currentBitmap = null;
    }

    /** A copy of the image as it was given, unfiltered. */
    public Bitmap getBitmapWithFilterApplied() {
        return currentBitmap.copy(Bitmap.Config.ARGB_8888, false);
    }
}
