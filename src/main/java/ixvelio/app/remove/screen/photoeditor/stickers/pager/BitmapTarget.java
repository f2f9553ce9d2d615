/*
 * Glide target that passes each loaded bitmap to a Kotlin callback.
 */
package ixvelio.app.remove.screen.photoeditor.stickers.pager;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import kotlin.jvm.functions.Function1;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class BitmapTarget extends CustomTarget<Bitmap> {

    public final Function1 callback;

    /**
     * The target takes the bitmap at its original size; only the callback is kept here.
     */
    public BitmapTarget(Function1 callback) {
        super();
        this.callback = callback;
    }

    @Override
    public final void onResourceReady(Bitmap resource, Transition transition) {
        Bitmap bitmap = resource;
        // The transition is ignored; the bitmap goes straight to the callback.
        callback.invoke(bitmap);
    }

    /**
     * Nothing happens when the load is cleared: no placeholder is shown and the callback is not
     * called.
     */
    @Override
    public final void onLoadCleared(Drawable drawable) {
    }
}
