package velvavel.result;

import android.content.Context;

import app.auth.ImageRepository;

import app.base.BaseViewModel;

import app.remove.erase.ImageProcessor;

import java.util.Collections;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import ixvelio.app.remove.repository.SubscriptionRepository;

public final class EditorViewModel extends BaseViewModel {
   public final BitmapProcessor dependencies;
   public final MutableStateFlow<EditorUiState> state;

   public EditorViewModel(ImageProcessor imageProcessor, SubscriptionRepository repository, Context context, ImageRepository imageRepository, BitmapProcessor dependencies) {
      super(imageProcessor, repository, context, imageRepository);
      this.dependencies = dependencies;
      // Initial state: no bitmap and no detected objects, an empty list as the suggested
      // ids, and all four flags false.
      this.state = StateFlowKt.MutableStateFlow(new EditorUiState(null, null, Collections.emptyList(), false, false, false, false));
   }
}
