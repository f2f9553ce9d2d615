/*
 * Holds the result screen's state in a MutableStateFlow of UiState, plus the BitmapProcessor that
 * gives access to assets, and passes the other dependencies to BaseViewModel.
 */
package velvavel.result;

import android.content.Context;

import app.auth.ImageRepository;

import app.base.BaseViewModel;

import app.remove.erase.ImageProcessor;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import ixvelio.app.remove.repository.SubscriptionRepository;

public final class ResultViewModel extends BaseViewModel {
   public final BitmapProcessor dependencies;
   public final MutableStateFlow<UiState> uiState;

   public ResultViewModel(ImageProcessor imageProcessor, SubscriptionRepository repository, Context context, ImageRepository imageRepository, BitmapProcessor dependencies) {
      super(imageProcessor, repository, context, imageRepository);
      this.dependencies = dependencies;
      // Collectors first see this initial UiState(null, null, false), before any update.
      this.uiState = StateFlowKt.MutableStateFlow(new UiState(null, null, false));
   }
}
