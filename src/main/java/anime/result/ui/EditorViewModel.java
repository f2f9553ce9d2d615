package anime.result.ui;

import android.content.Context;
import android.os.Bundle;

import app.auth.ImageRepository;
import app.base.BaseViewModel;
import app.remove.erase.ImageProcessor;
import app.remove.erase.MediaSaveDependencies;
import kotlin.ResultKt;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import analytics.Analytics;
import extensions.ContextExtensions;
import builders.BooleanUtils;
import collections.Collections2;
import kotlin.collections.EmptyList;
import collections.ListUtils;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.jvm.internal.Intrinsics;
import flows.FlowUtils;
import ui.state.ProgressLoadingState;
import flowfactory.StateFlowFactory;
import kotlin.jvm.functions.Function0;
import lambdas.ActionLambda;
import sharing.ShareHelper;

import lang.LazyValue;

import ixvelio.app.remove.repository.SubscriptionRepository;

/**
 * Holds the anime result screen state in a single StateFlow; every change goes through a
 * compareAndSet retry loop so concurrent updates are not lost.
 */
public final class EditorViewModel extends BaseViewModel {
   public final StateFlow _state;
   public final LazyValue eventFlow;
   public final MediaSaveDependencies tempFiles;

   public EditorViewModel(ImageProcessor imageProcessor, SubscriptionRepository subscriptionRepository, Context context, ImageRepository imageRepository, MediaSaveDependencies mediaSaveDependencies) {
      super(imageProcessor, subscriptionRepository, context, imageRepository);
      this.tempFiles = mediaSaveDependencies;
      // Starts with no results, an empty image id and path, no progress, and the image tab
      // selected.
      this._state = StateFlowFactory.create(new AnimeResultUiModel(EmptyList.INSTANCE, null, "", "", null, false, false, MediaType.IMAGE, false, false, false, null, null));
      this.eventFlow = FlowUtils.lazy(ScreenProvider.NONE);

      StateFlow state;
      Object current;
      AnimeResultUiModel updated;
      // Retries until no other writer changed the state between the read and the compareAndSet.
      do {
         state = this._state;
         current = state.getValue();
         updated = (AnimeResultUiModel)current;
         String currentImagePath = ImageProcessor.currentImagePath();
         // The mask 8187 leaves only the third field clear, so only the image path is replaced and
         // every other value is kept from the current state.
         updated = AnimeResultUiModel.copy(updated, null, null, currentImagePath, null, null, false, false, null, false, false, false, null, null, 8187);
      } while(!state.compareAndSet(current, updated));

      // Runs after the image path is set, so the initial load sees the current path.
      this.loadInitialState();
      BooleanUtils.launch(ContextExtensions.viewModelScope(this), null, 0, new CollectRefreshStateSuspend(this, null), 3);
   }

   // Bits of the mask choose which values are taken over from the current state.
   public static void upsertLayer(EditorViewModel viewModel, AnimeMediaResult result, String imageId, boolean showImageSavedMessage, boolean showVideoSavedMessage, boolean showRefreshTooltip, int mask) {
      // A set mask bit keeps the current value instead of the argument: 2 keeps the image id, 4
      // and 8 keep the saved messages, 16 keeps the progress, and 32 keeps the tooltip.
      String newImageId = imageId;
      if ((mask & 2) != 0) {
         newImageId = ((AnimeResultUiModel)viewModel._state.getValue()).imageId;
      }

      boolean newShowImageSavedMessage = showImageSavedMessage;
      if ((mask & 4) != 0) {
         newShowImageSavedMessage = ((AnimeResultUiModel)viewModel._state.getValue()).showImageSavedMessage;
      }

      boolean newShowVideoSavedMessage = showVideoSavedMessage;
      if ((mask & 8) != 0) {
         newShowVideoSavedMessage = ((AnimeResultUiModel)viewModel._state.getValue()).showVideoSavedMessage;
      }

      // With bit 16 clear, progress is reset to null rather than taken from an argument.
      ProgressLoadingState progressLoading = null;
      if ((mask & 16) != 0) {
         progressLoading = ((AnimeResultUiModel)viewModel._state.getValue()).progressLoading;
      }

      boolean newShowRefreshTooltip = showRefreshTooltip;
      if ((mask & 32) != 0) {
         newShowRefreshTooltip = ((AnimeResultUiModel)viewModel._state.getValue()).showRefreshTooltip;
      }

      // Finds the first result with the same anime image path; equal paths count as the same
      // result, so it is replaced instead of added twice.
      StateFlow state = viewModel._state;
      Iterator iterator = ((AnimeResultUiModel)state.getValue()).results.iterator();
      int index = 0;
      while (true) {
         if (!iterator.hasNext()) {
            index = -1;
            break;
         }
         if (Intrinsics.areEqual(((AnimeMediaResult)iterator.next()).animeImagePath, result.animeImagePath)) {
            break;
         }
         index++;
      }

      // The list is built from the state read here, outside the retry loop below, so a list
      // changed between this read and the compareAndSet is overwritten.
      ArrayList results = ListUtils.toMutableList(((AnimeResultUiModel)state.getValue()).results);
      if (index != -1) {
         results.set(index, result);
      } else {
         results.add(result);
      }

      Object current;
      AnimeResultUiModel model;
      do {
         current = state.getValue();
         model = (AnimeResultUiModel)current;
      } while(!state.compareAndSet(current, AnimeResultUiModel.copy(model, results, result, null, newImageId, progressLoading, newShowImageSavedMessage, newShowVideoSavedMessage, null, newShowRefreshTooltip, false, false, null, null, 7812)));
   }

   public static final void setBusy(EditorViewModel viewModel, boolean busy) {
      StateFlow state = viewModel._state;

      while(true) {
         Object current = state.getValue();
         AnimeResultUiModel model = (AnimeResultUiModel)current;
         // Mask 7663 changes only the busy flag.
         AnimeResultUiModel updated = AnimeResultUiModel.copy(model, null, null, null, null, null, false, false, null, false, busy, false, null, null, 7663);
         if (state.compareAndSet(current, updated)) {
            return;
         }
      }
   }

   /**
    * On the image tab the save is launched right away; on any other tab it goes through
    * prepareExport so the video exists before it is reported saved.
    */
   public final void save() {
      if (((AnimeResultUiModel)this._state.getValue()).animeResultTab == MediaType.IMAGE) {
         BooleanUtils.launch(ContextExtensions.viewModelScope(this), null, 0, new SaveImageToGalleryAction(this, null), 3);
         Bundle bundle = new Bundle();
         Analytics.getInstance().measurement.zzy("ANIME_EDITOR_CLICK_SAVE_IMAGE", bundle);
      } else {
         this.prepareExport(true, null);
         Bundle bundle = new Bundle();
         Analytics.getInstance().measurement.zzy("ANIME_EDITOR_CLICK_SAVE_VIDEO", bundle);
      }

   }

   /**
    * Does nothing when there is no current result. When the video already has a gallery path, it
    * only sets the saved message and runs onReady at once; otherwise loading is launched and
    * onReady is passed along to it.
    */
   public final void prepareExport(boolean showVideoSavedMessage, Function0 onReady) {
      StateFlow state = this._state;
      AnimeResultUiModel model = (AnimeResultUiModel)state.getValue();
      AnimeMediaResult current = model.currentResult;
      if (current != null) {
         if (current.videoGalleryPath.length() > 0) {
            Object value;
            AnimeResultUiModel updated;
            do {
               value = state.getValue();
               updated = (AnimeResultUiModel)value;
               // Mask 8127 changes only the video saved message.
               updated = AnimeResultUiModel.copy(updated, null, null, null, null, null, false, showVideoSavedMessage, null, false, false, false, null, null, 8127);
            } while(!state.compareAndSet(value, updated));

            if (onReady != null) {
               onReady.invoke();
            }
            return;
         }

         BooleanUtils.launch(ContextExtensions.viewModelScope(this), null, 0, new LoadPromptSuspend(current, this, showVideoSavedMessage, onReady, null), 3);
      }
   }

   public final void setMediaType(MediaType mediaType) {
      while(true) {
         StateFlow state = this._state;
         Object current = state.getValue();
         AnimeResultUiModel model = (AnimeResultUiModel)current;
         // Mask 8063 changes only the media type.
         AnimeResultUiModel updated = AnimeResultUiModel.copy(model, null, null, null, null, null, false, false, mediaType, false, false, false, null, null, 8063);
         if (state.compareAndSet(current, updated)) {
            break;
         }
      }

   }

   /**
    * On the image tab, share sends the current image file and treats a null or empty path as
    * nothing to share. Analytics are logged even then. Video sharing waits for prepareExport and
    * shares from its callback.
    */
   public final void share(ShareRequest request) {
      MediaType tab = ((AnimeResultUiModel)this._state.getValue()).animeResultTab;
      if (tab == MediaType.IMAGE) {
         AnimeMediaResult current = ((AnimeResultUiModel)this._state.getValue()).currentResult;
         if (current != null) {
            String imagePath = current.animeImagePath;
            if (imagePath != null) {
               if (imagePath.length() == 0) {
                  imagePath = null;
               }

               if (imagePath != null) {
                  ShareHelper.shareFile(this.context, imagePath, "image/*", request);
               }
            }
         }

         Bundle bundle = new Bundle();
         Analytics.getInstance().measurement.zzy("ANIME_EDITOR_CLICK_SHARE_IMAGE", bundle);
      } else {
         // Passing false means sharing does not show the saved message.
         this.prepareExport(false, new ActionLambda(16, this, request));
         Bundle bundle = new Bundle();
         Analytics.getInstance().measurement.zzy("ANIME_EDITOR_CLICK_SHARE_VIDEO", bundle);
      }

   }

   /**
    * Starts progress for the given index and switches the tab in a single atomic update (mask
    * 7535).
    */
   public final void selectLayer(int index, MediaType mediaType) {
      while(true) {
         StateFlow state = this._state;
         Object current = state.getValue();
         AnimeResultUiModel model = (AnimeResultUiModel)current;
         ProgressLoadingState progressLoading = new ProgressLoadingState(index);
         AnimeResultUiModel updated = AnimeResultUiModel.copy(model, null, null, null, null, progressLoading, false, false, mediaType, false, false, false, null, null, 7535);
         if (state.compareAndSet(current, updated)) {
            return;
         }
      }
   }

   // Deletes the temporary video files of all results.
   @Override
   public final void onCleared() {
      // Collects the internal video paths and skips empty ones, since a File on an empty path
      // refers to nothing.
      Iterable results = ((AnimeResultUiModel)this._state.getValue()).results;
      ArrayList paths = new ArrayList(Collections2.collectionSizeOrDefault(results, 10));
      Iterator iterator = results.iterator();

      while(iterator.hasNext()) {
         paths.add(((AnimeMediaResult)iterator.next()).videoInternalStoragePath);
      }

      ArrayList nonEmptyPaths = new ArrayList();
      iterator = paths.iterator();

      while(iterator.hasNext()) {
         Object path = iterator.next();
         if (((String)path).length() > 0) {
            nonEmptyPaths.add(path);
         }
      }

      Iterator pathIterator = nonEmptyPaths.iterator();

      while(pathIterator.hasNext()) {
         String path = (String)pathIterator.next();
         // Each failure is caught separately, so one file that cannot be deleted does not stop the
         // rest.
         try {
            new File(path).delete();
         } catch (Throwable error) {
            ResultKt.createFailure(error);
         }
      }

   }

   /**
    * Does nothing when there is no current result or when a video URL already exists, so a video
    * is generated at most once per result.
    */
   public final void processEdit() {
      AnimeMediaResult current = ((AnimeResultUiModel)this._state.getValue()).currentResult;
      if (current != null) {
         if (current.videoUrl.length() > 0) {
            return;
         }

         BooleanUtils.launch(ContextExtensions.viewModelScope(this), null, 0, new GenerateVideoSuspend(this, current, null), 3);
      }
   }

   /**
    * Runs only when no progress is pending. With no default item path it sets the twelfth flag
    * (mask 7167) instead of transforming.
    */
   public final void loadInitialState() {
      StateFlow state = this._state;
      if (((AnimeResultUiModel)state.getValue()).progressLoading == null) {
         if (this.tempFiles.defaultItem.path == null) {
            Object value;
            AnimeResultUiModel updated;
            do {
               value = state.getValue();
               updated = (AnimeResultUiModel)value;
               updated = AnimeResultUiModel.copy(updated, null, null, null, null, null, false, false, null, false, false, true, null, null, 7167);
            } while(!state.compareAndSet(value, updated));
         } else {
            BooleanUtils.launch(ContextExtensions.viewModelScope(this), null, 0, new TransformImageSuspend(this, null), 3);
         }
      }

   }
}
