package ixvelio.app.remove.screen.photoeditor.stickers.pager;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import kotlin.jvm.functions.Function1;

import imaging.BitmapCallback;

import targets.ImageTarget;

public final class BitmapTarget extends ImageTarget {

    public final Function1 callback;

    /**
     * The super argument is passed as zero; only the callback is kept here.
     */
    public BitmapTarget(BitmapCallback callback) {
        super(0);
        this.callback = callback;
    }

    @Override
    public final void onResourceReady(Object resource) {
        Bitmap bitmap = (Bitmap) resource;
        callback.invoke(bitmap);
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }
}
