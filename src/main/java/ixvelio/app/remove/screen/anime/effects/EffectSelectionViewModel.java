/*
 * Holds the effect selection screen's state in a MutableStateFlow of EffectSelectionUiModel and
 * changes it in response to user actions. Construction seeds the flow with the empty model and
 * launches EffectSelectionInitCoroutine in the view model scope. selectEffect either raises the
 * premium prompt, or it records the effect in mediaSaveDependencies, updates the picker flags and
 * logs an analytics event. selectCategory and markTutorialShown each replace one field. Every
 * update runs a compareAndSet loop that retries with the latest value, so a concurrent change to
 * other fields is not lost.
 */
package ixvelio.app.remove.screen.anime.effects;

import android.content.Context;
import android.os.Bundle;

import app.base.BaseViewModel;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import models.AnimeContext;

import androidx.lifecycle.ViewModelKt;

import androidx.core.os.BundleKt;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

import kotlin.Pair;

import app.auth.ImageRepository;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.remove.erase.ImageProcessor;
import app.remove.erase.MediaSaveDependencies;

import ixvelio.app.remove.data.Effect;
import ixvelio.app.remove.repository.SubscriptionRepository;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.StateFlowKt;

public final class EffectSelectionViewModel extends BaseViewModel {
    /**
     * Shared holder whose defaultItem receives the chosen effect, paired with the earlier result
     * string.
     */
    public final MediaSaveDependencies mediaSaveDependencies;
    public final MutableStateFlow uiState;

    public EffectSelectionViewModel(ImageProcessor imageProcessor, SubscriptionRepository subscriptionRepository, Context context, ImageRepository imageRepository, MediaSaveDependencies mediaSaveDependencies) {
        super(imageProcessor, subscriptionRepository, context, imageRepository);
        this.mediaSaveDependencies = mediaSaveDependencies;
        this.uiState = StateFlowKt.MutableStateFlow(new EffectSelectionUiModel());
        // Starts as soon as the view model exists and is cancelled along with the view model
        // scope.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EffectSelectionInitCoroutine(this, null));
    }

    public final void selectEffect(Effect effect) {
        Intrinsics.checkNotNullParameter(effect, "effect");
        MutableStateFlow stateFlow = this.uiState;
        // A premium effect is blocked when y_2.K() returns false. Mask 383 clears bit 128 alone,
        // so only showPremium turns true, and the selection, dependencies and analytics stay
        // untouched.
        if (effect.isPremium() && !com.facebook.internal.y_2.K()) {
            Object value;
            while (!stateFlow.compareAndSet(value = stateFlow.getValue(), EffectSelectionUiModel.copy$default((EffectSelectionUiModel) value, null, null, null, false, false, false, false, true, false, 383))) {
            }
            return;
        }
        MediaSaveDependencies dependencies = this.mediaSaveDependencies;
        dependencies.getClass();
        // The previous result string carries over into the new AnimeContext; the check below
        // throws if it is null.
        String nResult = dependencies.defaultItem.result;
        Intrinsics.checkNotNullParameter(nResult, "nResult");
        dependencies.defaultItem = new AnimeContext(effect, nResult);
        // Both flags are read before the update loop, so a change to isPhotoPicked after these
        // reads is not reflected. With no photo picked yet, showImagePicker becomes true and
        // showRenderType becomes false.
        boolean showImagePicker = !((EffectSelectionUiModel) stateFlow.getValue()).isPhotoPicked;
        boolean isPhotoPicked = ((EffectSelectionUiModel) stateFlow.getValue()).isPhotoPicked;
        Object value2;
        // Mask 467 clears bits 4, 8 and 32, so selectedEffect, showImagePicker and showRenderType
        // are replaced. showRenderType receives isPhotoPicked, and every other field keeps its
        // value.
        while (!stateFlow.compareAndSet(value2 = stateFlow.getValue(), EffectSelectionUiModel.copy$default((EffectSelectionUiModel) value2, null, null, effect, showImagePicker, false, isPhotoPicked, false, false, false, 467))) {
        }
        String styleId = effect.getStyleId();
        // A missing style id is logged as an empty string, so the bundle always holds a string
        // value.
        if (styleId == null) {
            styleId = "";
        }
        Bundle bundle = BundleKt.bundleOf(new Pair("style_id", styleId));
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("ANIME_STYLE_PICKER_SELECT_STYLE", bundle);
    }

    public final void markTutorialShown() {
        // Writes the tutorial key as true through y_2.V before the state is touched.
        com.facebook.internal.y_2.V(com.facebook.internal.y_2.t(), "SHOWN_ANIME_STYLE_SELECTION_TUTORIAL", true);
        MutableStateFlow stateFlow;
        Object value;
        do {
            // Mask 255 clears only bit 256, so showGuideline turns false and nothing else changes.
            stateFlow = this.uiState;
        } while (!stateFlow.compareAndSet(value = stateFlow.getValue(), EffectSelectionUiModel.copy$default((EffectSelectionUiModel) value, null, null, null, false, false, false, false, false, false, 255)));
    }

    public final void selectCategory(EffectCategory effectCategory) {
        Intrinsics.checkNotNullParameter(effectCategory, "category");
        MutableStateFlow stateFlow;
        Object value;
        do {
            // Mask 509 clears only bit 2 and replaces selectedCategory; a null category has
            // already been rejected by the check above.
            stateFlow = this.uiState;
        } while (!stateFlow.compareAndSet(value = stateFlow.getValue(), EffectSelectionUiModel.copy$default((EffectSelectionUiModel) value, null, effectCategory, null, false, false, false, false, false, false, 509)));
    }
}
