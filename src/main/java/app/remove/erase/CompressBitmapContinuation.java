/*
 * Coroutine body that saves a bitmap in a given compress format through
 * ImageProcessor.saveBitmap$default, passing the app name string from resources, and returns the
 * resulting SaveResult. Any exception during the save is logged and turned into a null result, so
 * callers must treat null as failure rather than expect an exception.
 */
package app.remove.erase;

import android.graphics.Bitmap;

import kotlin.ResultKt;
import com.karumi.dexter.R;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import logging.AppLogger;
import media.SaveResult;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class CompressBitmapContinuation extends SuspendLambda implements Function2 {
    public final ImageProcessor this$0;
    public final Bitmap $bitmap;
    public final Bitmap.CompressFormat $format;

    public CompressBitmapContinuation(ImageProcessor imageProcessor, Bitmap bitmap, Bitmap.CompressFormat compressFormat, Continuation continuation) {
        super(2, continuation);
        this.this$0 = imageProcessor;
        this.$bitmap = bitmap;
        this.$format = compressFormat;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CompressBitmapContinuation(this.this$0, this.$bitmap, this.$format, continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((CompressBitmapContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        SaveResult saveResult;
        try {
            ImageProcessor imageProcessor = this.this$0;
            Bitmap bitmap = this.$bitmap;
            // The app name is read through the static ImageProcessor.appContext() rather than from
            // the processor instance held here.
            String string = ImageProcessor.appContext().getString(R.string.app_name);
            saveResult = ImageProcessor.saveBitmap$default(imageProcessor, bitmap, string, this.$format, 8);
        } catch (Exception e) {
            // Only Exception is caught; Errors such as OutOfMemoryError still propagate to the
            // coroutine.
            AppLogger.instance.logError(e);
            saveResult = null;
        }
        return saveResult;
    }
}
