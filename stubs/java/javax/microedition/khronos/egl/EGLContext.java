/*
 * Stand-in for the platform's javax.microedition.khronos.egl.EGLContext (android-all), whose EGL (EGLImpl) has no
 * native code under Robolectric: its class can't be initialised, and the NoClassDefFoundError escapes the image
 * cropper's BitmapUtils.getMaxTextureSize, so the crop view never loads an image from its uri. Here there is no EGL:
 * getEGL throws an exception, which the cropper catches, taking its default maximum texture size (2048). Robolectric
 * loads javax classes from the class path, where the app's classes come before android-all.
 */
package javax.microedition.khronos.egl;

public abstract class EGLContext {
    public static EGL getEGL() {
        throw new UnsupportedOperationException("No EGL on this host");
    }
}
