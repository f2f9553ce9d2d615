/*
 * Bundles a Context, whose assets the loading coroutines in this package open, with an
 * ImageProcessor for the view models.
 */
package velvavel.result;

import android.content.Context;

import app.remove.erase.ImageProcessor;

public final class BitmapProcessor {
   public final Context context;
   public final ImageProcessor imageProcessor;

   public BitmapProcessor(Context context, ImageProcessor imageProcessor) {
      this.context = context;
      this.imageProcessor = imageProcessor;
   }
}
