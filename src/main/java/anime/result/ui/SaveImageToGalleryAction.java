/*
 * Coroutine body that copies the current result's image into the device gallery and records where
 * it went. It loads the bitmap from animeImagePath and saves it under the app name. It then stores
 * a copy of the result carrying the returned Uri through EditorViewModel.upsertLayer, and after
 * that reports onImageSaved for "anime".
 */
package anime.result.ui;

import android.graphics.Bitmap;
import android.net.Uri;

import ixvelio.app.remove.R;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.remove.erase.ImageProcessor;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;

public final class SaveImageToGalleryAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EditorViewModel viewModel;

    public SaveImageToGalleryAction(EditorViewModel editorViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = editorViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveImageToGalleryAction(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SaveImageToGalleryAction) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        EditorViewModel editorViewModel = this.viewModel;
        AnimeMediaResult animeMediaResult = ((AnimeResultUiModel) editorViewModel.state.getValue()).currentResult;
        Unit unit = Unit.INSTANCE;
        // If no result is selected, or the image path is empty, the work ends with nothing saved
        // and no onImageSaved call.
        if (animeMediaResult == null) {
            return unit;
        }
        String imagePath = animeMediaResult.animeImagePath;
        if (imagePath.length() == 0) {
            return unit;
        }
        ImageProcessor imageProcessor = editorViewModel.getImageProcessor();
        imageProcessor.getClass();
        Bitmap loadBitmap = imageProcessor.loadBitmap(imagePath);
        String string = editorViewModel.getContext().getString(R.string.app_name);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // Whatever saveToGallery returns, including null, is accepted, because copy$default does
        // not check the Uri.
        Uri savedUri = imageProcessor.saveToGallery(loadBitmap, string);
        // Mask 61 replaces only the gallery Uri of the copy and keeps the path, id and video
        // fields. The result is stored before onImageSaved is reported.
        EditorViewModel.upsertLayer(editorViewModel, AnimeMediaResult.copy$default(animeMediaResult, savedUri, null, null, null, 61), null, true, false, false, 58);
        editorViewModel.onImageSaved("anime");
        return unit;
    }
}
