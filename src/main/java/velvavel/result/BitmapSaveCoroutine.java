/*
 * Loads the numbered result image from the app assets as a coroutine body. It opens the asset,
 * decodes it with BitmapFactory and returns what ImageProcessor.scaleDown gives for it with 1200.
 * It uses the same index scheme as BitmapProcessCoroutine, which reads the demo image. create
 * gives each completion a fresh instance holding the same editor and index, and invoke runs that
 * instance with Unit.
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

public final class BitmapSaveCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final BitmapProcessor editor;
   /**
    * Chooses which result asset is read.
    */
   public final int index;

   public BitmapSaveCoroutine(BitmapProcessor editor, int index, Continuation completion) {
      super(2, completion);
      this.editor = editor;
      this.index = index;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new BitmapSaveCoroutine(this.editor, this.index, completion);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((BitmapSaveCoroutine)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      BitmapProcessor editor = this.editor;
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failure result passed into the coroutine is rethrown before the asset is touched.
      ResultKt.throwOnFailure(result);
      Bitmap bitmap = null;

      try {
         StringBuilder path = new StringBuilder();
         // Index 3 reads velvavel/images/super_earse_result_3.webp; this spelling must match the
         // asset file names.
         path.append("velvavel/images/super_earse_result_");
         path.append(this.index);
         path.append(".webp");
         InputStream stream = editor.context.getAssets().open(path.toString());
         Bitmap decoded = BitmapFactory.decodeStream(stream);
         bitmap = ImageProcessor.scaleDown(decoded, 1200);
      } catch (IOException e) {
         // a missing asset leaves the result null
      }

      // Null when opening or reading the asset threw an IOException; the body never suspends, so
      // this value is the coroutine's result.
      return bitmap;
   }
}
