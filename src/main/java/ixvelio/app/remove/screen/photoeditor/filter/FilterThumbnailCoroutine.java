package ixvelio.app.remove.screen.photoeditor.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Lazy;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import filters.ImageFilter;

import kotlin.jvm.functions.Function2;

import gpu.GpuFilterImage;

import gpu.GpuFilterRenderer;

import app.remove.erase.ImageProcessor;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.io.File;

import kotlin.ResultKt;

/**
 * Renders one filter onto the shared preview image and saves the result as a thumbnail file.
 */
public final class FilterThumbnailCoroutine extends SuspendLambda implements Function2 {

    public final FilterViewModel viewModel;

    public final FilterItem tab;

    public FilterThumbnailCoroutine(FilterViewModel captureVM, FilterItem filterItem, Continuation continuation) {
        super(2, continuation);
        this.viewModel = captureVM;
        this.tab = filterItem;
    }


    public final Continuation create(Object obj, Continuation continuation) {
        return new FilterThumbnailCoroutine(viewModel, tab, continuation);
    }


    public final Object invoke(Object obj, Object obj2) {
        return ((FilterThumbnailCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }


    /**
     * Returns the thumbnail Uri, or null when rendering or saving failed.
     */
    public final Object invokeSuspend(Object obj) {
        Bitmap bitmapB;

        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        FilterViewModel captureVM = this.viewModel;
        Lazy imageLazy = captureVM.getFilterPreview().lazyValue;
        ImageFilter value = this.tab.filter;

        Uri uriFromFile = null;
        try {
            // The preview image is shared through a Lazy, so concurrent thumbnail jobs would
            // overwrite each other's filter.
            GpuFilterImage image = (GpuFilterImage) imageLazy.getValue();
            image.filter = value;
            GpuFilterRenderer renderer = image.renderer;
            renderer.getClass();
            // The renderer's filter is swapped on the GL thread via runOnDraw, then a render is
            // requested before reading the bitmap back.
            renderer.runOnDraw(new androidx.appcompat.widget.j_2(25, renderer, value));
            image.requestRender();
            bitmapB = ((GpuFilterImage) imageLazy.getValue()).getBitmapWithFilterApplied();
        } catch (Exception unused) {
            bitmapB = null;
        }
        if (bitmapB != null) {

            Context context = captureVM.context;
            int nameRes = this.tab.nameRes;
            Intrinsics.checkNotNullParameter(context, "context");
            String string = context.getString(nameRes);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            // The file name comes from the localized filter name, so two filters with the same
            // display name share one file.
            String str2 = ImageProcessor.saveBitmap(captureVM.scope, bitmapB, "temp_editor_filter_thumb_" + string, null, 4);
            if (str2 != null) {
                uriFromFile = Uri.fromFile(new File(str2));
            }
        }

        return uriFromFile;
    }

}
