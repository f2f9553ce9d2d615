/*
 * Renders a preview thumbnail for one FilterItem as a coroutine body. It sets the item's filter on
 * the GPUImage held lazily by the view model's processor and reads back the filtered bitmap. It
 * then saves that bitmap as a JPEG in the scope's temp directory and returns a file Uri. It
 * returns null if rendering or saving fails. The body never suspends, so one call runs it to
 * completion.
 */
package ixvelio.app.remove.screen.photoeditor.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Lazy;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import kotlin.jvm.functions.Function2;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import app.remove.erase.ImageProcessor;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.io.File;

import kotlin.ResultKt;

public final class FilterThumbnailCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final FilterViewModel viewModel;

    public final FilterItem tab;

    public FilterThumbnailCoroutine(FilterViewModel captureVM, FilterItem filterItem, Continuation continuation) {
        super(2, continuation);
        this.viewModel = captureVM;
        this.tab = filterItem;
    }


    /**
     * Each start gets a fresh instance that carries the same view model and item.
     */
    public final Continuation create(Object obj, Continuation continuation) {
        return new FilterThumbnailCoroutine(viewModel, tab, continuation);
    }


    /**
     * Runs the body at once with Unit as the resume value and returns its result, which is a Uri
     * or null.
     */
    public final Object invoke(Object obj, Object obj2) {
        return ((FilterThumbnailCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }


    public final Object invokeSuspend(Object obj) {
        Bitmap bitmapB;

        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure if this body was resumed with one, before any work is done.
        ResultKt.throwOnFailure(obj);
        FilterViewModel captureVM = this.viewModel;
        Lazy imageLazy = captureVM.getProcessor().lazyValue;
        GPUImageFilter value = this.tab.filter;

        Uri uriFromFile = null;
        // The GPUImage is shared through the lazy value, so the filter must be set before
        // getBitmapWithFilterApplied. Any exception from creating the lazy value or rendering
        // becomes a null bitmap instead of propagating.
        try {
            GPUImage image = (GPUImage) imageLazy.getValue();
            image.setFilter(value);
            bitmapB = ((GPUImage) imageLazy.getValue()).getBitmapWithFilterApplied();
        } catch (Exception unused) {
            bitmapB = null;
        }
        if (bitmapB != null) {

            Context context = captureVM.getContext();
            int nameRes = this.tab.nameRes;
            Intrinsics.checkNotNullParameter(context, "context");
            String string = context.getString(nameRes);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            // The file name is the temp directory, a fixed prefix and the localized filter name.
            // Two filters with the same name therefore write to the same file. A null path from
            // saveBitmap leaves the Uri null.
            String str2 = captureVM.scope.saveBitmap(bitmapB, captureVM.scope.tempDirectory() + "temp_editor_filter_thumb_" + string, Bitmap.CompressFormat.JPEG);
            if (str2 != null) {
                uriFromFile = Uri.fromFile(new File(str2));
            }
        }

        return uriFromFile;
    }

}
