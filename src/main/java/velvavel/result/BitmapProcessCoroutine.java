/*
 * Runs as a coroutine body that loads the numbered demo image from the app assets and decodes it
 * with BitmapFactory. It then passes the image with 1200 to ImageProcessor.scaleDown and returns
 * that bitmap. create copies editor and index into a fresh instance for each completion, and
 * invoke builds one and runs invokeSuspend with Unit. The body never suspends, so the bitmap is
 * returned directly.
 */
package velvavel.result;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.remove.erase.ImageProcessor;

import java.io.IOException;
import java.io.InputStream;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class BitmapProcessCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final BitmapProcessor editor;
   /**
    * Chooses which demo asset is read.
    */
   public final int index;

   public BitmapProcessCoroutine(BitmapProcessor editor, int index, Continuation completion) {
      super(2, completion);
      this.editor = editor;
      this.index = index;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new BitmapProcessCoroutine(this.editor, this.index, completion);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((BitmapProcessCoroutine)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      BitmapProcessor editor = this.editor;
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows if the coroutine was resumed with a failure result, before any work starts.
      ResultKt.throwOnFailure(result);
      Bitmap bitmap = null;

      try {
         // Index 3 reads velvavel/images/super_earse_demo_3.webp; this spelling must match the
         // asset file names.
         StringBuilder path = new StringBuilder();
         path.append("velvavel/images/super_earse_demo_");
         path.append(this.index);
         path.append(".webp");
         InputStream stream = editor.context.getAssets().open(path.toString());
         Bitmap decoded = BitmapFactory.decodeStream(stream);
         bitmap = ImageProcessor.scaleDown(decoded, 1200);
      } catch (IOException e) {
         // a missing asset leaves the result null
      }

      // Null when the asset could not be opened or read, so callers must handle a null bitmap.
      return bitmap;
   }
}
