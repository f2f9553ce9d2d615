/*
 * Per-frame animator callback: kind 0 copies the animated Float into the bar view's alpha, and any
 * other kind copies it into both the X and Y scale.
 */
package app.snackbar;

import android.animation.ValueAnimator;

public final class SnackbarAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
   public final int kind;
   public final TransientBar snackbar;

   public SnackbarAlphaUpdateListener(TransientBar snackbar, int kind) {
      this.kind = kind;
      this.snackbar = snackbar;
   }

   public final void onAnimationUpdate(ValueAnimator it) {
      switch(this.kind) {
      case 0:
         // The animator must produce Float values, or this unboxing cast throws.
         this.snackbar.view.setAlpha((Float)it.getAnimatedValue());
         return;
      default:
         TransientBar bar = this.snackbar;
         float scale = (Float)it.getAnimatedValue();
         bar.view.setScaleX(scale);
         bar.view.setScaleY(scale);
      }

   }
}
