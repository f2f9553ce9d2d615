/*
 * Runnable whose kind picks one of three bar jobs. Kind 0 raises the bar's bottom margin when the
 * bar sits closer than extraBottomMargin to the screen bottom, kind 1 calls onViewHidden, and any
 * other kind starts the show animation. The show path plays a fade-and-scale set when the view's
 * animation mode is 1, and otherwise slides the bar up from below. It hands completion to
 * SnackbarShowListener and per-frame updates to SnackbarAlphaUpdateListener or
 * SnackbarSlideListener.
 */
package app.snackbar;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.display.WindowBounds;
import app.support.BarHandler;

public final class SnackbarAnimRunnable implements Runnable {
   public final int kind;
   public final TransientBar snackbar;

   public SnackbarAnimRunnable(TransientBar snackbar, int kind) {
      this.kind = kind;
      this.snackbar = snackbar;
   }

   public final void run() {
      switch(this.kind) {
      case 0: {
         TransientBar bar = this.snackbar;
         // The margin check runs only when both the view and the context are set; otherwise kind 0
         // does nothing.
         if (bar.view != null) {
            Context context = bar.context;
            if (context != null) {
               int flag = WindowBounds.DEFAULT_FLAG;
               WindowManager windowManager = (WindowManager)context.getSystemService("window");
               Rect bounds;
               // API 30 and above read the current window bounds, while older versions use the
               // display's real size in a Rect anchored at 0,0; both give the full screen height.
               if (Build.VERSION.SDK_INT >= 30) {
                  bounds = windowManager.getCurrentWindowMetrics().getBounds();
               } else {
                  Display defaultDisplay = windowManager.getDefaultDisplay();
                  Point point = new Point();
                  defaultDisplay.getRealSize(point);
                  bounds = new Rect();
                  bounds.right = point.x;
                  bounds.bottom = point.y;
               }

               int screenHeight = bounds.height();
               int[] location = new int[2];
               View view = bar.view;
               view.getLocationOnScreen(location);
               int top = location[1];
               // Distance between the bar's bottom edge and the bottom of the screen.
               int bottomInset = screenHeight - (view.getHeight() + top) + (int)view.getTranslationY();
               int extraMargin = bar.extraBottomMargin;
               // Example: screen height 2000, view top 1800, height 150 and translation 0 give
               // bottomInset 50; with extraBottomMargin 80 the else branch adds 80 - 50 = 30 to
               // the current bottomMargin.
               if (bottomInset >= extraMargin) {
                  bar.appliedBottomMargin = extraMargin;
               } else {
                  ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                  if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
                     // Without margin layout params the margin cannot be changed, so nothing is
                     // adjusted and appliedBottomMargin keeps its previous value.
                     BarHandler handler = TransientBar.handler;
                  } else {
                     int applied = bar.appliedBottomMargin = bar.extraBottomMargin;
                     ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)layoutParams;
                     params.bottomMargin = applied - bottomInset + params.bottomMargin;
                     // requestLayout is needed for the changed bottomMargin to take effect.
                     view.requestLayout();
                  }
               }
            }
         }
         return;
      }
      case 1:
         this.snackbar.onViewHidden();
         return;
      default:
         TransientBar bar = this.snackbar;
         BarLayout view = bar.view;
         // With no view there is nothing to show, so no animation starts.
         if (view == null) {
            return;
         }

         boolean attached;
         if (view.getParent() != null) {
            attached = true;
         } else {
            attached = false;
         }

         // Only a view with a parent is made visible here, but a detached view is still animated
         // below.
         if (attached) {
            view.setVisibility(View.VISIBLE);
         }

         if (view.getAnimationMode() == 1) {
            // Fades alpha from 0 to 1 while scaling from 0.8 to 1, both over fadeDuration; the
            // update listener with kind 0 applies the alpha and the one with kind 1 applies the
            // scale to both axes.
            ValueAnimator alphaAnimator = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
            alphaAnimator.setInterpolator(bar.alphaInterpolator);
            alphaAnimator.addUpdateListener(new SnackbarAlphaUpdateListener(bar, 0));
            ValueAnimator scaleAnimator = ValueAnimator.ofFloat(new float[]{0.8F, 1.0F});
            scaleAnimator.setInterpolator(bar.scaleInterpolator);
            scaleAnimator.addUpdateListener(new SnackbarAlphaUpdateListener(bar, 1));
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(alphaAnimator, scaleAnimator);
            animatorSet.setDuration((long)bar.fadeDuration);
            animatorSet.addListener(new SnackbarShowListener(bar, 1));
            animatorSet.start();
         } else {
            // The start offset is the view height plus its bottom margin, so the bar starts
            // shifted down by that amount; for example, height 120 and margin 16 animate
            // translationY from 136 to 0.
            int height = view.getHeight();
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
               height += ((ViewGroup.MarginLayoutParams)layoutParams).bottomMargin;
            }

            // The offset is applied at once, before the animator's first update, so the bar does
            // not flash at its resting place.
            view.setTranslationY((float)height);
            ValueAnimator slideAnimator = new ValueAnimator();
            slideAnimator.setIntValues(new int[]{height, 0});
            slideAnimator.setInterpolator(bar.slideInterpolator);
            slideAnimator.setDuration((long)bar.slideDuration);
            slideAnimator.addListener(new SnackbarShowListener(bar, 0));
            // Each frame copies the animated int into translationY, and SnackbarShowListener kind
            // 0 fades the content in when the slide starts.
            slideAnimator.addUpdateListener(new SnackbarSlideListener(bar, height));
            slideAnimator.start();
         }
      }

   }
}
