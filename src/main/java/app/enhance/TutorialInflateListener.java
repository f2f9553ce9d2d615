/*
 * Builds the tutorial overlay's view binding when its ViewStub inflates, then lays the overlay out
 * against the enhance screen and wires its clicks. Required children are looked up one after
 * another, and the first one missing ends in a NullPointerException that names its resource. On
 * success the binding is stored on the activity and both guidelines are placed from the top bar
 * and slider heights. Taps on the overlay and on its action button go to EnhanceClickListener
 * codes 5 and 6, and the status bar is tinted to the dimmed background color.
 */
package app.enhance;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;
import com.facebook.internal.y_2;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;
import app.binding.EnhanceLayoutBinding;
import app.binding.TutorialLayoutBinding;
import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;

public final class TutorialInflateListener implements ViewStub.OnInflateListener {

  public final EnhanceImageActivity activity;

  public TutorialInflateListener(EnhanceImageActivity activity) {

    this.activity = activity;
  }

  @Override
  public final void onInflate(ViewStub stub, View inflated) {

    EnhanceImageActivity activity = this.activity;

    // id of the view that could not be found, reported in the exception below
    int missingId = R.id.btnTutorialAction;
    // missingId is moved forward before each lookup, so at any null it holds the id just searched
    // for; each failed if drops through to the throw at the end.
    Button btnTutorialAction = (Button) ViewBindings.findChildViewById(inflated, R.id.btnTutorialAction);
    if (btnTutorialAction != null) {
      missingId = R.id.btnTutorialModel1;
      TextView btnTutorialModel1 = (TextView) ViewBindings.findChildViewById(inflated, R.id.btnTutorialModel1);
      if (btnTutorialModel1 != null) {
        missingId = R.id.btnTutorialModel2;
        TextView btnTutorialModel2 = (TextView) ViewBindings.findChildViewById(inflated, R.id.btnTutorialModel2);
        if (btnTutorialModel2 != null) {
          missingId = R.id.btnTutorialModel3;
          TextView btnTutorialModel3 = (TextView) ViewBindings.findChildViewById(inflated, R.id.btnTutorialModel3);
          if (btnTutorialModel3 != null) {
            missingId = R.id.guidelineBottom;
            Guideline guidelineBottom = (Guideline) ViewBindings.findChildViewById(inflated, R.id.guidelineBottom);
            if (guidelineBottom != null) {
              missingId = R.id.guidelineTop;
              Guideline guidelineTop = (Guideline) ViewBindings.findChildViewById(inflated, R.id.guidelineTop);
              if (guidelineTop != null) {
                missingId = R.id.line;
                ImageView line = (ImageView) ViewBindings.findChildViewById(inflated, R.id.line);
                if (line != null) {
                  missingId = R.id.line2;
                  ImageView line2 = (ImageView) ViewBindings.findChildViewById(inflated, R.id.line2);
                  if (line2 != null) {
                    missingId = R.id.lottieAnimationView;
                    LottieAnimationView lottieAnimationView =
                        (LottieAnimationView) ViewBindings.findChildViewById(inflated, R.id.lottieAnimationView);
                    if (lottieAnimationView != null) {
                      missingId = R.id.tutorialGroupModels;
                      Group tutorialGroupModels = (Group) ViewBindings.findChildViewById(inflated, R.id.tutorialGroupModels);
                      if (tutorialGroupModels != null) {
                        missingId = R.id.tutorialGroupSlider;
                        Group tutorialGroupSlider = (Group) ViewBindings.findChildViewById(inflated, R.id.tutorialGroupSlider);
                        if (tutorialGroupSlider != null) {
                          missingId = R.id.tutorialLayoutResultModels;
                          LinearLayout tutorialLayoutResultModels =
                              (LinearLayout) ViewBindings.findChildViewById(inflated, R.id.tutorialLayoutResultModels);
                          if (tutorialLayoutResultModels != null) {
                            missingId = R.id.tvGuideline;
                            TextView tvGuideline = (TextView) ViewBindings.findChildViewById(inflated, R.id.tvGuideline);
                            if (tvGuideline != null) {
                              // The inflated root is cast to ConstraintLayout, so the stub's
                              // layout must have that root type or a ClassCastException follows.
                              activity.tutorialBinding = new TutorialLayoutBinding((ConstraintLayout) inflated,
                                  btnTutorialAction, btnTutorialModel1, btnTutorialModel2, btnTutorialModel3,
                                  guidelineBottom, guidelineTop, line, line2, lottieAnimationView,
                                  tutorialGroupModels, tutorialGroupSlider, tutorialLayoutResultModels, tvGuideline);
                              EnhanceLayoutBinding binding = activity.binding;
                              Intrinsics.checkNotNull(binding);
                              // The top guideline sits just below the top bar. getHeight returns
                              // the size measured at inflate time, which is 0 if the enhance
                              // layout has not been laid out yet.
                              guidelineTop.setGuidelineBegin(
                                  binding.topBar.getHeight());
                              // This re-reads the binding stored just above, so in this flow it is
                              // not null.
                              TutorialLayoutBinding tutorialBinding = activity.tutorialBinding;
                              if (tutorialBinding != null) {
                                final Guideline bottom = (Guideline) tutorialBinding.guidelineBottom;
                                if (bottom != null) {
                                  EnhanceLayoutBinding binding1 = activity.binding;
                                  Intrinsics.checkNotNull(binding1);
                                  int b = binding1.topBar.getHeight();
                                  EnhanceLayoutBinding binding2 = activity.binding;
                                  Intrinsics.checkNotNull(binding2);
                                  // The bottom guideline is offset by the top bar plus the slider
                                  // container. For example, a 150 px top bar and a 900 px slider
                                  // place it at 1050 px, framing the slider area between the two
                                  // guidelines.
                                  bottom.setGuidelineBegin(binding2.sliderContainer.getHeight() + b);
                                }
                              }
                              // Code 5 makes any tap on the overlay close the slider tutorial and
                              // log the dismiss event.
                              inflated.setOnClickListener(new EnhanceClickListener(activity, 5));
                              TutorialLayoutBinding tutorialBinding1 = activity.tutorialBinding;
                              if (tutorialBinding1 != null) {
                                final View tutorialActionButton = (Button) tutorialBinding1.tutorialActionButton;
                                if (tutorialActionButton != null) {
                                  // Code 6 logs the button event and then calls showTutorial.
                                  tutorialActionButton.setOnClickListener(new EnhanceClickListener(activity, 6));
                                }
                              }
                              // When this y_2 call returns true the tutorial is shown at once;
                              // otherwise only the launch event is logged.
                              if (y_2.u((y_2.t()), "SHOWN_ENHANCE_SLIDER_TUTORIAL", false)) {
                                activity.showTutorial();
                              } else {
                                Bundle bundle = new Bundle();
                                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("TUTORIAL_VIEW_BEFORE_AFTER_LAUNCH", bundle);
                              }
                              // This runs after the check on both branches and passes the same key
                              // with true.
                              y_2.V(
                                   y_2.t(), "SHOWN_ENHANCE_SLIDER_TUTORIAL", true);
                              // The status bar is recolored to match the overlay's dimmed
                              // background while the tutorial is up.
                              activity.getWindow().setStatusBarColor(
                                  ContextCompat.getColor(activity, R.color.tutorial_dimmed_background));
                              return;
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // This is reached only when a lookup returned null; getResourceName turns missingId into a
    // resource name for the message.
    String resourceName = inflated.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

}
