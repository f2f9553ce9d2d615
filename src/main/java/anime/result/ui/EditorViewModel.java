/*
 * Holds the anime result editor's screen state in one MutableStateFlow of AnimeResultUiModel. User
 * actions such as save, share, tab and layer choice and edit either update that state or launch
 * coroutines on the view model scope. Each write copies the current model with the data-class
 * copy$default and a bit mask: a set bit keeps the current field and a clear bit takes the passed
 * argument. Each write runs in a compareAndSet loop that repeats the copy when another writer
 * changed the value in between. Saving and sharing branch on animeResultTab, and videos go through
 * prepareExport first.
 */
package anime.result.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelKt;

import app.auth.ImageRepository;
import app.base.BaseViewModel;
import app.remove.erase.ImageProcessor;
import app.remove.erase.MediaSaveDependencies;
import app.remove.erase.RemoteConfigManager;
import kotlin.ResultKt;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import com.google.firebase.analytics.FirebaseAnalytics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.collections.EmptyList;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;
import ui.state.ProgressLoadingState;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import kotlin.Lazy;
import sharing.ShareHelper;

import ixvelio.app.remove.repository.SubscriptionRepository;

public final class EditorViewModel extends BaseViewModel {
   /**
    * Starts with empty results, the IMAGE tab, empty strings and all flags false; the constructor
    * then fills in the current image path.
    */
   public final MutableStateFlow<AnimeResultUiModel> state;
   public final Lazy eventFlow;
   /**
    * Supplies defaultItem, whose effect decides in loadInitialState whether an image transform is
    * launched at all.
    */
   public final MediaSaveDependencies tempFiles;

   public EditorViewModel(ImageProcessor imageProcessor, SubscriptionRepository subscriptionRepository, Context context, ImageRepository imageRepository, MediaSaveDependencies mediaSaveDependencies) {
      super(imageProcessor, subscriptionRepository, context, imageRepository);
      this.tempFiles = mediaSaveDependencies;
      this.state = StateFlowKt.MutableStateFlow(new AnimeResultUiModel(EmptyList.INSTANCE, null, "", "", null, false, false, MediaType.IMAGE, false, false, false, null, null));
      // Whether the anime video is enabled (ANIME_TRANSFORM_CONFIG), read once when first asked.
      this.eventFlow = LazyKt.lazy(ScreenProvider.Companion.getScreen0());

      MutableStateFlow state;
      Object current;
      AnimeResultUiModel updated;
      // Mask 8187 clears only bit 2, so only the third field changes, to the image processor's
      // current path; the path is read again on every retry.
      do {
         state = this.state;
         current = state.getValue();
         updated = (AnimeResultUiModel)current;
         String currentImagePath = this.getImageProcessor().getCurrentImagePath();
         updated = AnimeResultUiModel.copy$default(updated, null, null, currentImagePath, null, null, false, false, null, false, false, false, null, null, 8187);
      } while(!state.compareAndSet(current, updated));

      // Runs after the path is stored, so the state loadInitialState sees already holds it;
      // progressLoading is still null at this point, so its guard always passes here.
      this.loadInitialState();
      // The collection runs in the view model scope and is cancelled with it when the view model
      // is cleared.
      BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> CollectRefreshStateSuspendKt.CollectRefreshStateSuspend(this, continuation));
   }

   // Bits of the mask choose which values are taken over from the current state.
   public static void upsertLayer(EditorViewModel viewModel, AnimeMediaResult result, String imageId, boolean showImageSavedMessage, boolean showVideoSavedMessage, boolean showRefreshTooltip, int mask) {
      // For example, mask 6 keeps the current imageId and image-saved flag, and the passed
      // video-saved flag and tooltip are used.
      String newImageId = imageId;
      if ((mask & 2) != 0) {
         newImageId = ((AnimeResultUiModel)viewModel.state.getValue()).imageId;
      }

      boolean newShowImageSavedMessage = showImageSavedMessage;
      if ((mask & 4) != 0) {
         newShowImageSavedMessage = ((AnimeResultUiModel)viewModel.state.getValue()).showImageSavedMessage;
      }

      boolean newShowVideoSavedMessage = showVideoSavedMessage;
      if ((mask & 8) != 0) {
         newShowVideoSavedMessage = ((AnimeResultUiModel)viewModel.state.getValue()).showVideoSavedMessage;
      }

      // There is no argument for progressLoading, so it is reset to null unless bit 16 asks to
      // keep the current one.
      ProgressLoadingState progressLoading = null;
      if ((mask & 16) != 0) {
         progressLoading = ((AnimeResultUiModel)viewModel.state.getValue()).progressLoading;
      }

      boolean newShowRefreshTooltip = showRefreshTooltip;
      if ((mask & 32) != 0) {
         newShowRefreshTooltip = ((AnimeResultUiModel)viewModel.state.getValue()).showRefreshTooltip;
      }

      MutableStateFlow state = viewModel.state;
      // Linear search for the first result whose animeImagePath equals the new one, where two null
      // paths also count as equal; index ends as -1 when nothing matches.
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

      // Works on a new mutable list, so the list inside the published model is not modified.
      ArrayList results = (ArrayList) CollectionsKt.toMutableList((Iterable) ((AnimeResultUiModel)state.getValue()).results);
      // A match is replaced at its position, otherwise the result is appended. For example,
      // results [p1, p2] with a result for p2 give [p1, new], and with p3 give [p1, p2, p3].
      if (index != -1) {
         results.set(index, result);
      } else {
         results.add(result);
      }

      Object current;
      AnimeResultUiModel model;
      do {
         current = state.getValue();
         // Mask 7812 writes results, currentResult, imageId, progressLoading, both saved-message
         // flags and the tooltip, and keeps the third field, the tab and the remaining flags. The
         // list was built from an earlier read and is not rebuilt on retry.
         model = (AnimeResultUiModel)current;
      } while(!state.compareAndSet(current, AnimeResultUiModel.copy$default(model, results, result, null, newImageId, progressLoading, newShowImageSavedMessage, newShowVideoSavedMessage, null, newShowRefreshTooltip, false, false, null, null, 7812)));
   }

   public static final void setBusy(EditorViewModel viewModel, boolean busy) {
      MutableStateFlow state = viewModel.state;

      // Like the other writers, this loops until compareAndSet accepts a copy built from the value
      // just read.
      while(true) {
         Object current = state.getValue();
         AnimeResultUiModel model = (AnimeResultUiModel)current;
         // Mask 7663 sets the busy flag and clears the progress.
         AnimeResultUiModel updated = AnimeResultUiModel.copy$default(model, null, null, null, null, null, false, false, null, false, busy, false, null, null, 7663);
         if (state.compareAndSet(current, updated)) {
            return;
         }
      }
   }

   /**
    * Branches on the selected tab. The image tab launches SaveImageToGalleryAction, and any other
    * tab goes through prepareExport with the saved-video message requested. The analytics event is
    * logged right after the launch, before the save work has finished.
    */
   public final void save() {
      if (((AnimeResultUiModel)this.state.getValue()).animeResultTab == MediaType.IMAGE) {
         BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveImageToGalleryAction(this, null));
         Bundle bundle = new Bundle();
         FirebaseAnalytics.getInstance(this.getContext()).logEvent("ANIME_EDITOR_CLICK_SAVE_IMAGE", bundle);
      } else {
         this.prepareExport(true, null);
         Bundle bundle = new Bundle();
         FirebaseAnalytics.getInstance(this.getContext()).logEvent("ANIME_EDITOR_CLICK_SAVE_VIDEO", bundle);
      }

   }

   /**
    * Does nothing without a current result. If the result already has a gallery video path, it
    * only sets the flag and calls onReady synchronously. Otherwise loadPromptSuspend is launched
    * and given the same flag and callback.
    */
   public final void prepareExport(boolean showVideoSavedMessage, Function0 onReady) {
      MutableStateFlow state = this.state;
      AnimeResultUiModel model = (AnimeResultUiModel)state.getValue();
      AnimeMediaResult current = model.currentResult;
      if (current != null) {
         if (current.videoGalleryPath.length() > 0) {
            Object value;
            AnimeResultUiModel updated;
            do {
               value = state.getValue();
               updated = (AnimeResultUiModel)value;
               // Mask 8127 clears bit 6 alone, so only showVideoSavedMessage changes.
               updated = AnimeResultUiModel.copy$default(updated, null, null, null, null, null, false, showVideoSavedMessage, null, false, false, false, null, null, 8127);
            } while(!state.compareAndSet(value, updated));

            if (onReady != null) {
               onReady.invoke();
            }
            return;
         }

         BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LoadPromptSuspendKt.loadPromptSuspend(this, current, showVideoSavedMessage, onReady, continuation));
      }
   }

   public final void setMediaType(MediaType mediaType) {
      while(true) {
         MutableStateFlow state = this.state;
         Object current = state.getValue();
         AnimeResultUiModel model = (AnimeResultUiModel)current;
         // Mask 8063 clears bit 7 alone, so only animeResultTab changes.
         AnimeResultUiModel updated = AnimeResultUiModel.copy$default(model, null, null, null, null, null, false, false, mediaType, false, false, false, null, null, 8063);
         if (state.compareAndSet(current, updated)) {
            break;
         }
      }

   }

   public final void share(ShareRequest request) {
      MediaType tab = ((AnimeResultUiModel)this.state.getValue()).animeResultTab;
      if (tab == MediaType.IMAGE) {
         AnimeMediaResult current = ((AnimeResultUiModel)this.state.getValue()).currentResult;
         if (current != null) {
            String imagePath = current.animeImagePath;
            if (imagePath != null) {
               if (imagePath.length() == 0) {
                  imagePath = null;
               }

               if (imagePath != null) {
                  ShareHelper.shareFile(this.getContext(), imagePath, "image/*", request);
               }
            }
         }

         Bundle bundle = new Bundle();
         FirebaseAnalytics.getInstance(this.getContext()).logEvent("ANIME_EDITOR_CLICK_SHARE_IMAGE", bundle);
      } else {
         // The callback reads getVideoPath when prepareExport invokes it, not now, so it reflects
         // the state at that moment. Passing false writes false as showVideoSavedMessage when a
         // gallery path already exists.
         this.prepareExport(false, () -> { ShareHelper.shareFile(this.getContext(), ((AnimeResultUiModel) this.state.getValue()).getVideoPath(), "video/*", request); return Unit.INSTANCE; });
         Bundle bundle = new Bundle();
         FirebaseAnalytics.getInstance(this.getContext()).logEvent("ANIME_EDITOR_CLICK_SHARE_VIDEO", bundle);
      }

   }

   public final void selectLayer(int index, MediaType mediaType) {
      while(true) {
         MutableStateFlow state = this.state;
         Object current = state.getValue();
         AnimeResultUiModel model = (AnimeResultUiModel)current;
         ProgressLoadingState progressLoading = new ProgressLoadingState(index);
         // Mask 7535 clears bits 4, 7 and 9. progressLoading becomes a new ProgressLoadingState
         // for index, the tab becomes mediaType, and the flag setBusy writes is reset to false.
         AnimeResultUiModel updated = AnimeResultUiModel.copy$default(model, null, null, null, null, progressLoading, false, false, mediaType, false, false, false, null, null, 7535);
         if (state.compareAndSet(current, updated)) {
            return;
         }
      }
   }

   // Deletes the temporary video files of all results.
   @Override
   public final void onCleared() {
      // Uses the results at the moment of clearing; only videoInternalStoragePath files are
      // removed, and gallery paths are left alone.
      Iterable results = ((AnimeResultUiModel)this.state.getValue()).results;
      ArrayList paths = new ArrayList(CollectionsKt.collectionSizeOrDefault(results, 10));
      Iterator iterator = results.iterator();

      while(iterator.hasNext()) {
         paths.add(((AnimeMediaResult)iterator.next()).videoInternalStoragePath);
      }

      ArrayList nonEmptyPaths = new ArrayList();
      iterator = paths.iterator();

      while(iterator.hasNext()) {
         Object path = iterator.next();
         // Empty paths stand for results without an internal video and are skipped, so an empty
         // File path is never deleted.
         if (((String)path).length() > 0) {
            nonEmptyPaths.add(path);
         }
      }

      Iterator pathIterator = nonEmptyPaths.iterator();

      while(pathIterator.hasNext()) {
         String path = (String)pathIterator.next();
         // Each deletion is caught on its own, so one throwing path does not stop the rest. The
         // captured failure is discarded, and a false return from delete is ignored.
         try {
            new File(path).delete();
         } catch (Throwable error) {
            ResultKt.createFailure(error);
         }
      }

   }

   public final void processEdit() {
      AnimeMediaResult current = ((AnimeResultUiModel)this.state.getValue()).currentResult;
      if (current != null) {
         // Generation is launched only while videoUrl is still empty; with no current result
         // nothing happens.
         if (current.videoUrl.length() > 0) {
            return;
         }

         BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> GenerateVideoSuspendKt.generateVideoSuspend(this, current, continuation));
      }
   }

   public final void loadInitialState() {
      MutableStateFlow state = this.state;
      // Acts only while no progressLoading is set.
      if (((AnimeResultUiModel)state.getValue()).progressLoading == null) {
         if (this.tempFiles.defaultItem.effect == null) {
            Object value;
            AnimeResultUiModel updated;
            do {
               value = state.getValue();
               updated = (AnimeResultUiModel)value;
               // Mask 7167 clears bit 10 alone, so without a default effect only the eleventh
               // field is set to true; with an effect, transformImageSuspend is launched instead.
               updated = AnimeResultUiModel.copy$default(updated, null, null, null, null, null, false, false, null, false, false, true, null, null, 7167);
            } while(!state.compareAndSet(value, updated));
         } else {
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> TransformImageSuspendKt.transformImageSuspend(this, continuation));
         }
      }

   }
}
