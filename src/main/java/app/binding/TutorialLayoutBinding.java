/*
 * Keeps the enhance tutorial's views, passed in a fixed order by whoever binds the inflated stub.
 * The constructor only stores them, so nothing here is checked for null or type.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;

import layoutbinding.LayoutBinding;

/** The views of the enhance screen's tutorial (enhance_tutorial), bound when its stub inflates. */
public final class TutorialLayoutBinding implements LayoutBinding {

    public final ConstraintLayout rootView;
    public final View tutorialActionButton;
    public final TextView btnTutorialModel1;
    public final TextView btnTutorialModel2;
    public final TextView btnTutorialModel3;
    public final View guidelineBottom;
    public final Guideline guidelineTop;
    public final ImageView line;
    public final ImageView line2;
    public final LottieAnimationView lottieAnimationView;
    /**
     * These are ConstraintLayout Groups: changing a group's visibility applies it to every view
     * the group references, so each field shows or hides a set of views together.
     */
    public final Group tutorialGroupModels;
    public final Group tutorialGroupSlider;
    public final LinearLayout tutorialLayoutResultModels;
    public final TextView tvGuideline;

    /**
     * The action button arrives as a Button but is stored as tutorialActionButton of type View,
     * and guidelineBottom likewise loses its Guideline type while guidelineTop keeps it. Callers
     * that need Button or Guideline methods on those two must cast.
     */
    public TutorialLayoutBinding(ConstraintLayout rootView, Button btnTutorialAction, TextView btnTutorialModel1,
            TextView btnTutorialModel2, TextView btnTutorialModel3, Guideline guidelineBottom, Guideline guidelineTop,
            ImageView line, ImageView line2, LottieAnimationView lottieAnimationView, Group tutorialGroupModels,
            Group tutorialGroupSlider, LinearLayout tutorialLayoutResultModels, TextView tvGuideline) {
        this.rootView = rootView;
        this.tutorialActionButton = btnTutorialAction;
        this.btnTutorialModel1 = btnTutorialModel1;
        this.btnTutorialModel2 = btnTutorialModel2;
        this.btnTutorialModel3 = btnTutorialModel3;
        this.guidelineBottom = guidelineBottom;
        this.guidelineTop = guidelineTop;
        this.line = line;
        this.line2 = line2;
        this.lottieAnimationView = lottieAnimationView;
        this.tutorialGroupModels = tutorialGroupModels;
        this.tutorialGroupSlider = tutorialGroupSlider;
        this.tutorialLayoutResultModels = tutorialLayoutResultModels;
        this.tvGuideline = tvGuideline;
    }
}
