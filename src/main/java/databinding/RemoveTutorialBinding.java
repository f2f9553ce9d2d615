/*
 * Holds the remove-object tutorial's views, which whoever inflates the tutorial layout has already
 * found, so the constructor does no lookup and only stores them. Each of the two steps pairs a
 * Group, which shows or hides a set of views together, with the option row that starts that step.
 * The guideline text, the Lottie animation and the action button are shared by both steps, and
 * getRoot gives the ConstraintLayout they all sit in.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The views of the remove-object screen's tutorial (remove_tutorial), bound by TutorialInflateListener when its stub
 * inflates: the automatic scan's step (group autoAiTutorial, its option tutorialDetectAI) and the brush's step (group
 * brushTutorial, its option tutorialBrush), the guideline text and the action button. TutorialClickListener reads the
 * two steps' groups as autoAiTutorial and brushTutorial.
 */
public final class RemoveTutorialBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final Button btnTutorialAction;
    public final View dummyBody;
    public final View dummyHeader;
    public final Group autoAiTutorial;
    public final Group brushTutorial;
    public final LottieAnimationView tutorialAnimation;
    public final LinearLayout tutorialBrush;
    public final LinearLayout tutorialDetectAI;
    public final TextView tvGuideline;

    /**
     * The group parameters are stored under other names: groupTutorialAutoAI becomes
     * autoAiTutorial and groupTutorialBrush becomes brushTutorial, and callers read the field
     * names.
     */
    public RemoveTutorialBinding(ConstraintLayout root, Button btnTutorialAction, View dummyBody, View dummyHeader,
            Group groupTutorialAutoAI, Group groupTutorialBrush, LottieAnimationView tutorialAnimation,
            LinearLayout tutorialBrush, LinearLayout tutorialDetectAI, TextView tvGuideline) {
        this.root = root;
        this.btnTutorialAction = btnTutorialAction;
        this.dummyBody = dummyBody;
        this.dummyHeader = dummyHeader;
        this.autoAiTutorial = groupTutorialAutoAI;
        this.brushTutorial = groupTutorialBrush;
        this.tutorialAnimation = tutorialAnimation;
        this.tutorialBrush = tutorialBrush;
        this.tutorialDetectAI = tutorialDetectAI;
        this.tvGuideline = tvGuideline;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
