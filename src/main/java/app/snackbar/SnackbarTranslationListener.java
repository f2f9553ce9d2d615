/*
 * Per-frame callback that copies the animator's current Integer value into the bar view's
 * translationY, so the animator must produce ints rather than floats.
 */
package app.snackbar;

import android.animation.ValueAnimator;

import app.support.BarHandler;

public final class SnackbarTranslationListener implements ValueAnimator.AnimatorUpdateListener {
   public final TransientBar snackbar;

   public SnackbarTranslationListener(TransientBar snackbar) {
      this.snackbar = snackbar;
   }

   public final void onAnimationUpdate(ValueAnimator it) {
      int translation = (Integer)it.getAnimatedValue();
      BarHandler handler = TransientBar.handler;
      this.snackbar.view.setTranslationY((float)translation);
   }
}
