/*
 * Player listener shared by two video result screens. Kind 0 casts the fragment to this package's
 * AnimeVideoResultFragment, any other kind to the restoration one, and both branches do the same
 * work. Playback errors go to AppLogger. When playback starts, the thumbnail background is hidden
 * at once and HideThumbnailAfterDelay is launched; when playback stops, the player controller is
 * shown.
 */
package anime.result.ui;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.media3.ui.PlayerView;

import androidx.media3.common.PlaybackException;

import logging.AppLogger;

import androidx.media3.common.Player;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;

public final class FragmentPlaybackListener implements Player.Listener {
   /**
    * Must match the fragment's actual class, because the casts below throw ClassCastException
    * otherwise.
    */
   public final int kind;
   public final Fragment fragment;

   public FragmentPlaybackListener(int kind, Fragment fragment) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final void onPlayerError(PlaybackException error) {
      switch(this.kind) {
      case 0:
         AppLogger.INSTANCE.logError(error);
         return;
      default:
         AppLogger.INSTANCE.logError(error);
         return;
      }
   }

   @Override
   public final void onIsPlayingChanged(boolean ready) {
      int kind = this.kind;
      Fragment fragment = this.fragment;
      switch(kind) {
      case 0:
         if (ready) {
            AnimeVideoResultFragment videoFragment = (AnimeVideoResultFragment)fragment;
            LifecycleOwner viewLifecycleOwner = videoFragment.getViewLifecycleOwner();
            // Launched on the view lifecycle scope, so it is cancelled when the fragment's view is
            // destroyed.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HideThumbnailAfterDelay(videoFragment, null));
            View thumbnailBackground = videoFragment.getRequireBinding().thumbnailBackground;
            thumbnailBackground.setVisibility(View.GONE);
         } else {
            AnimeVideoResultFragment videoFragment = (AnimeVideoResultFragment)fragment;
            PlayerView playerView = (PlayerView)videoFragment.getRequireBinding().videoView;
            // Brings the controls back whenever playback stops, for example after the video ends.
            playerView.showController();
         }
         return;
      default:
         if (ready) {
            restoration.AnimeVideoResultFragment videoFragment = (restoration.AnimeVideoResultFragment)fragment;
            LifecycleOwner viewLifecycleOwner = videoFragment.getViewLifecycleOwner();
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new restoration.HideThumbnailAfterDelay(videoFragment, null));
            View thumbnailBackground = videoFragment.getRequireBinding().thumbnailBackground;
            thumbnailBackground.setVisibility(View.GONE);
         } else {
            restoration.AnimeVideoResultFragment videoFragment = (restoration.AnimeVideoResultFragment)fragment;
            PlayerView playerView = (PlayerView)videoFragment.getRequireBinding().videoView;
            playerView.showController();
         }
         return;
      }
   }
}
