/*
 * Coroutine body that computes an approximate average colour of a bitmap by sampling its pixels at
 * a fixed stride and returns it as a boxed opaque RGB int. It works on a private ARGB_8888 copy,
 * so the caller's bitmap is neither converted nor recycled.
 */
package app.remove.erase;

import android.graphics.Bitmap;
import android.graphics.Color;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class AverageColorContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap $bitmap;
    public final int $step;

    public AverageColorContinuation(Bitmap bitmap, int i, Continuation continuation) {
        super(2, continuation);
        this.$bitmap = bitmap;
        this.$step = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AverageColorContinuation(this.$bitmap, this.$step, continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((AverageColorContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Copying to ARGB_8888 gives getPixels one 32-bit format whatever the source config is;
        // this copy is the one recycled below.
        Bitmap copy = this.$bitmap.copy(Bitmap.Config.ARGB_8888, false);
        int height = copy.getHeight();
        int width = copy.getWidth();
        int pixelCount = width * height;
        int[] pixels = new int[pixelCount];
        copy.getPixels(pixels, 0, width, 0, 0, width, height);
        int sampledCount = 0;
        int redSum = 0;
        int greenSum = 0;
        int blueSum = 0;
        // Samples indexes 0, step, 2*step and so on across the row-major array; for a 4x3 bitmap
        // and step 5 it reads pixels 0, 5 and 10, so sampledCount is 3.
        for (int index = 0; index < pixelCount; index += this.$step) {
            int pixel = pixels[index];
            redSum += Color.red(pixel);
            greenSum += Color.green(pixel);
            blueSum += Color.blue(pixel);
            sampledCount++;
        }
        copy.recycle();
        // Each channel mean is truncated by integer division, and Color.rgb sets alpha to 255
        // whatever the sampled alpha was.
        return new Integer(Color.rgb(redSum / sampledCount, greenSum / sampledCount, blueSum / sampledCount));
    }
}
