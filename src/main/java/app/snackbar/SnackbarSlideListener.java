/*
 * Per-frame callback that sets the bar view's translationY to the animator's current Integer
 * value, so the animator must supply ints, as one built with setIntValues does.
 */
package app.snackbar;

import android.animation.ValueAnimator;

import app.support.BarHandler;

public final class SnackbarSlideListener implements ValueAnimator.AnimatorUpdateListener {
   public final TransientBar snackbar;

   public SnackbarSlideListener(TransientBar snackbar, int kind) {
      this.snackbar = snackbar;
   }

   public final void onAnimationUpdate(ValueAnimator it) {
      int translation = (Integer)it.getAnimatedValue();
      BarHandler handler = TransientBar.handler;
      this.snackbar.view.setTranslationY((float)translation);
   }
}
