/*
 * Animator listener for hiding a bar: when the animation ends, both kinds call onViewHidden on the
 * bar. Kind 1 also fades the content at animation start, taking layout.a and, if visible, layout.b
 * from alpha 1 to 0 over fadeOutDuration with no delay. Other kinds leave the start event to the
 * adapter's default.
 */
package app.snackbar;

import android.view.View;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.SnackbarContentLayout;

public final class SnackbarHideListener extends AnimatorListenerAdapter {
   public final int kind;
   public final TransientBar snackbar;

   public SnackbarHideListener(TransientBar row, int column, int kind) {
      super();
      this.kind = kind;
      this.snackbar = row;
   }

   public final void onAnimationEnd(Animator animation) {
      switch(this.kind) {
      case 0:
         this.snackbar.onViewHidden();
         return;
      default:
         this.snackbar.onViewHidden();
      }
   }

   public final void onAnimationStart(Animator animation) {
      switch(this.kind) {
      case 1:
         TransientBar bar = this.snackbar;
         // The bar's content must be a SnackbarContentLayout, or this cast throws
         // ClassCastException.
         SnackbarContentLayout layout = (SnackbarContentLayout)bar.content;
         layout.a.setAlpha(1.0F);
         long duration = (long)bar.fadeOutDuration;
         long startDelay = (long)0;
         layout.a.animate().alpha(0.0F).setDuration(duration).setInterpolator(layout.c).setStartDelay(startDelay).start();
         // A hidden or gone layout.b is left untouched.
         if (layout.b.getVisibility() == View.VISIBLE) {
            // Alpha is reset to 1 first, so the fade always starts fully opaque even if an earlier
            // animation was interrupted.
            layout.b.setAlpha(1.0F);
            layout.b.animate().alpha(0.0F).setDuration(duration).setInterpolator(layout.c).setStartDelay(startDelay).start();
         }
         break;
      default:
         super.onAnimationStart(animation);
      }

   }
}
