/*
 * Coroutine body run for each AnimeResultUiModel passed to it; create stores the model in state.
 * It loads the current result's anime image into the thumbnail with Coil, shows or hides that
 * thumbnail, and hands the video path to the fragment's ExoPlayer. invoke calls invokeSuspend
 * directly, and the body never suspends.
 */
package anime.result.ui;

import android.view.View;
import android.net.Uri;
import android.widget.ImageView;

import androidx.media3.exoplayer.ExoPlayer;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;

public final class ThumbnailLoadContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object state;
   public final AnimeVideoResultFragment fragment;

   public ThumbnailLoadContinuation(AnimeVideoResultFragment fragment, Continuation continuation) {
      super(2, continuation);
      this.fragment = fragment;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      ThumbnailLoadContinuation loader = new ThumbnailLoadContinuation(this.fragment, continuation);
      loader.state = value;
      return loader;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      ThumbnailLoadContinuation loader = (ThumbnailLoadContinuation)this.create(value, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      loader.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      AnimeResultUiModel model = (AnimeResultUiModel)this.state;
      AnimeVideoResultFragment fragment = this.fragment;
      ImageView thumbnail = (ImageView)fragment.getRequireBinding().thumbnail;
      AnimeMediaResult current = model.currentResult;
      String imagePath;
      if (current != null) {
         imagePath = current.animeImagePath;
      } else {
         imagePath = null;
      }

      // A missing current result or image path becomes an empty string, which is still enqueued as
      // the Coil request data.
      String imageUrl = imagePath == null ? "" : imagePath;
      ImageLoader imageLoader = Coil.imageLoader(thumbnail.getContext());
      ImageRequest.Builder request = new ImageRequest.Builder(thumbnail.getContext());
      request.data(imageUrl);
      request.target(thumbnail);
      imageLoader.enqueue(request.build());

      // The thumbnail stays visible while loading or while there is no video yet.
      boolean hideThumbnail = model.progressLoading == null && model.getVideoPath().length() != 0;
      // For example, a model with no progress and a non-empty video path hides the thumbnail,
      // while the same path with a progress set shows it.
      thumbnail.setVisibility(hideThumbnail ? View.GONE : View.VISIBLE);

      String videoPath = model.getVideoPath();
      if (videoPath.length() != 0) {
         ExoPlayer player = fragment.player;
         // The media item is set and prepared only when the player exists and its timeline has no
         // windows yet, so later emissions do not reset playback. A different path is not loaded
         // while an item is already in the timeline.
         if (player == null || player.getCurrentTimeline().getWindowCount() <= 0) {
            Player mediaPlayer = fragment.player;
            if (mediaPlayer != null) {
               MediaItem.Builder mediaItem = new MediaItem.Builder();
               mediaItem.setUri(Uri.parse(videoPath));
               mediaPlayer.setMediaItem(mediaItem.build());
            }

            ExoPlayer preparedPlayer = fragment.player;
            if (preparedPlayer != null) {
               preparedPlayer.prepare();
            }
         }
      }

      return Unit.INSTANCE;
   }
}
