package velvavel.result;

import android.content.Context;

import app.auth.ImageRepository;

import app.base.BaseViewModel;

import app.remove.erase.ImageProcessor;

import flow.StateFlowFactory;

import rm.y1_2;

import ixvelio.app.remove.repository.SubscriptionRepository;

public final class ResultViewModel extends BaseViewModel {
   public final BitmapProcessor dependencies;
   public final y1_2 state;

   public ResultViewModel(ImageProcessor imageProcessor, SubscriptionRepository repository, Context context, ImageRepository imageRepository, BitmapProcessor dependencies) {
      super(imageProcessor, repository, context, imageRepository);
      this.dependencies = dependencies;
      // The state flow starts from UiState(null, null, false), so observers must handle both null
      // fields.
      this.state = StateFlowFactory.of(new UiState(null, null, false));
   }
}
