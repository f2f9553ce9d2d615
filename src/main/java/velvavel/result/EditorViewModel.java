package velvavel.result;

import android.content.Context;

import app.auth.ImageRepository;

import app.base.BaseViewModel;

import descriptors.DescriptorType;

import app.remove.erase.ImageProcessor;

import flow.StateFlowFactory;

import rm.y1_2;

import ixvelio.app.remove.repository.SubscriptionRepository;

public final class EditorViewModel extends BaseViewModel {
   public final BitmapProcessor dependencies;
   public final y1_2 state;

   public EditorViewModel(ImageProcessor imageProcessor, SubscriptionRepository repository, Context context, ImageRepository imageRepository, BitmapProcessor dependencies) {
      super(imageProcessor, repository, context, imageRepository);
      this.dependencies = dependencies;
      // Initial state: no bitmap and no detected objects, DescriptorType.EMPTY as the suggested
      // ids, and all four flags false.
      this.state = StateFlowFactory.of(new EditorUiState(null, null, DescriptorType.EMPTY, false, false, false, false));
   }
}
