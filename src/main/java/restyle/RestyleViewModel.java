/*
 * A view model for the restyle screen. It keeps the UI state in a MutableStateFlow that the action
 * coroutines update, and exposes it read-only as uiStateFlow. Each public method launches work in
 * the view model scope: loadRestyleScreen logs an analytics event, refreshes originalImagePath on
 * IO and runs loadStylesContinuation. saveImage writes the restyled image to the gallery on IO,
 * and restyleImage runs restyleImageContinuation for the chosen style. The constructor starts
 * restyleLoadContinuation as soon as the model is built.
 */
package restyle;

import android.content.Context;
import android.os.Bundle;

import app.base.BaseViewModel;

import app.auth.ImageRepository;

import app.remove.erase.ImageProcessor;

import java.util.LinkedHashMap;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import ixvelio.app.remove.repository.SubscriptionRepository;

public final class RestyleViewModel extends BaseViewModel {
    public String imagePath;
    /**
     * Set to true by SaveImageAction after the state has been marked saved.
     */
    public boolean isSaved;
    /** The photo's id on the backend once uploaded, sent instead of the photo for the next style. */
    public String imageId;
    /**
     * Updated by retry loops that build a copy and swap it in with compareAndSet, so concurrent
     * updates from different dispatchers are not lost.
     */
    public final MutableStateFlow<RestyleUiState> uiState = StateFlowKt.MutableStateFlow(new RestyleUiState());
    /**
     * A read-only view of uiState for observers; SaveImageAction also reads the current value
     * through it.
     */
    public final StateFlow<RestyleUiState> uiStateFlow = FlowKt.asStateFlow(this.uiState);
    public final LinkedHashMap<String, String> cachedRestyledImagePaths = new LinkedHashMap<>();

    public RestyleViewModel(ImageProcessor imgProc, SubscriptionRepository sub, Context context, ImageRepository imgRepo) {
        super(imgProc, sub, context, imgRepo);
        // Launched from the constructor, so it starts with the model and is cancelled with the
        // view model scope.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> RestyleLoadContinuationKt.restyleLoadContinuation(this, continuation));
    }

    public final void loadRestyleScreen() {
        Bundle bundle = new Bundle();
        // The event is logged with an empty Bundle, so it carries no parameters.
        com.google.firebase.analytics.FirebaseAnalytics.getInstance(getContext()).logEvent("EDITOR_LOAD_IMAGE", bundle);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new ClearSaveResultAction(this, null));
        // This launch does not wait for the one above, so style loading may finish before or after
        // originalImagePath is refreshed.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LoadStylesContinuationKt.loadStylesContinuation(this, continuation));
    }

    public final void saveImage() {
        // Runs on IO because the action loads a bitmap and writes it to the gallery.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new SaveImageAction(this, null));
    }

    /** Restyles the photo in the chosen style (from the cache when it was restyled in that style before). */
    public final void restyleImage(String styleId) {
        // An empty context means the scope's own dispatcher is used.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> RestyleImageContinuationKt.restyleImageContinuation(this, styleId, continuation));
    }
}
