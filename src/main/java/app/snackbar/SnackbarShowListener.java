/*
 * Animator listener for showing a bar: when the animation ends, either kind calls onViewShown.
 * Kind 0, used by the slide-in path, also fades the content in when the animation starts.
 */
package app.snackbar;

import android.view.View;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.SnackbarContentLayout;

public final class SnackbarShowListener extends AnimatorListenerAdapter {
   public final int kind;
   public final TransientBar snackbar;

   public SnackbarShowListener(TransientBar row, int kind) {
      super();
      this.kind = kind;
      this.snackbar = row;
   }

   public final void onAnimationEnd(Animator animation) {
      switch(this.kind) {
      case 0:
         this.snackbar.onViewShown();
         return;
      default:
         this.snackbar.onViewShown();
      }
   }

   public final void onAnimationStart(Animator animation) {
      switch(this.kind) {
      case 0:
         TransientBar bar = this.snackbar;
         BarContent content = bar.content;
         int slideDuration = bar.slideDuration;
         int fadeDuration = bar.fadeDuration;
         SnackbarContentLayout layout = (SnackbarContentLayout)content;
         layout.a.setAlpha(0.0F);
         long duration = (long)fadeDuration;
         // The delay is slideDuration minus fadeDuration, so the fade ends together with the
         // slide; for example, slide 250 and fade 180 start the fade 70 ms in.
         long startDelay = (long)(slideDuration - fadeDuration);
         layout.a.animate().alpha(1.0F).setDuration(duration).setInterpolator(layout.c).setStartDelay(startDelay).start();
         // layout.b fades only when it is visible; otherwise its alpha is left unchanged.
         if (layout.b.getVisibility() == View.VISIBLE) {
            layout.b.setAlpha(0.0F);
            layout.b.animate().alpha(1.0F).setDuration(duration).setInterpolator(layout.c).setStartDelay(startDelay).start();
         }
         break;
      default:
         super.onAnimationStart(animation);
      }

   }
}
