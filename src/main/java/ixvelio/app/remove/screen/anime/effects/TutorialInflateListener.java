package ixvelio.app.remove.screen.anime.effects;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;

import analytics.Analytics;
import app.base.BaseActivity;
import callback.Callback;
import databinding.EffectTutorialBinding;
import databinding.RemoveTutorialBinding;
import listeners.TaggedClickListener;
import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.R;
import ixvelio.app.remove.data.Effect;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;
import app.remove.coroutine.TutorialClickListener;
import views.ViewFinder;

/**
 * Binds a tutorial layout as soon as its ViewStub inflates. Kind 0 is the effect-selection
 * tutorial, where owner is an Effect. Any other kind is the remove-object tutorial, where owner is
 * a Callback.
 */
public final class TutorialInflateListener implements ViewStub.OnInflateListener {
    public final int kind;
    public final Object owner;
    public final BaseActivity target;

    /**
     * Owner and target are cast according to kind inside onInflate, so a mismatched pair fails
     * with a ClassCastException.
     */
    public TutorialInflateListener(BaseActivity baseActivity, Object obj, int i) {
        this.kind = i;
        this.target = baseActivity;
        this.owner = obj;
    }

    @Override
    public final void onInflate(ViewStub viewStub, View view) {
        int i = this.kind;
        // id of the first required view that is missing from the inflated layout
        int missingId = R.id.btnTutorialAction;
        Object obj = this.owner;
        BaseActivity baseActivity = this.target;
        switch (i) {
            case 0: {
                EffectSelectionActivity activity = (EffectSelectionActivity) baseActivity;
                Effect effect = (Effect) obj;
                int companionInit = EffectSelectionActivity.companionInit;
                Intrinsics.i(activity, "this$0");
                // Every required view is looked up in order, and the first one missing decides the
                // error message. Views are only bound if all of them exist.
                ImageView arrow = (ImageView) ViewFinder.findChildViewById(R.id.arrow, view);
                if (arrow != null) {
                    Button button = (Button) ViewFinder.findChildViewById(R.id.btnTutorialAction, view);
                    if (button != null) {
                        missingId = R.id.categories;
                        View categories = ViewFinder.findChildViewById(R.id.categories, view);
                        if (categories != null) {
                            missingId = R.id.dummy_second_selection_item;
                            View secondItem = ViewFinder.findChildViewById(R.id.dummy_second_selection_item, view);
                            if (secondItem != null) {
                                missingId = R.id.effect_item;
                                AnimeEffectItemView effectItem = (AnimeEffectItemView) ViewFinder.findChildViewById(R.id.effect_item, view);
                                if (effectItem != null) {
                                    missingId = R.id.header;
                                    View header = ViewFinder.findChildViewById(R.id.header, view);
                                    if (header != null) {
                                        missingId = R.id.item_view;
                                        FrameLayout itemView = (FrameLayout) ViewFinder.findChildViewById(R.id.item_view, view);
                                        if (itemView != null) {
                                            missingId = R.id.message;
                                            TextView message = (TextView) ViewFinder.findChildViewById(R.id.message, view);
                                            if (message != null) {
                                                // Only after every view is found is the binding
                                                // built and the listeners wired up.
                                                EffectTutorialBinding binding = new EffectTutorialBinding((ConstraintLayout) view, arrow, button,
                                                        categories, secondItem, effectItem, header, itemView, message);
                                                // A tap on the backdrop and a tap on the button both
                                                // dismiss the tutorial, but they log different
                                                // events.
                                                binding.getRoot().setOnClickListener(new EffectSelectionClickListener(activity, 1));
                                                button.setOnClickListener(new EffectSelectionClickListener(activity, 2));
                                                effectItem.setClickListener(new TaggedClickListener(3, activity, effect));
                                                // The effect is set and then updateUi is called
                                                // directly, because this view is not bound by an
                                                // Epoxy model.
                                                effectItem.setEffect(effect);
                                                effectItem.updateUi();
                                                // The binding is published last, so the activity
                                                // never sees a half-wired tutorial.
                                                activity.tutorialBinding = binding;
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    missingId = R.id.arrow;
                }
                // Reached when any lookup failed. missingId names the view that was absent.
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            default: {
                RemoveObjectActivity activity = (RemoveObjectActivity) baseActivity;
                Callback callback = (Callback) obj;
                int companionInit = RemoveObjectActivity.companionInit;
                Intrinsics.i(activity, "this$0");
                Button button = (Button) ViewFinder.findChildViewById(R.id.btnTutorialAction, view);
                if (button != null) {
                    missingId = R.id.center_guideline;
                    // Several views are checked to exist but are not stored in the binding.
                    if ((Guideline) ViewFinder.findChildViewById(R.id.center_guideline, view) != null) {
                        missingId = R.id.dummyBody;
                        View dummyBody = ViewFinder.findChildViewById(R.id.dummyBody, view);
                        if (dummyBody != null) {
                            missingId = R.id.dummyHeader;
                            View dummyHeader = ViewFinder.findChildViewById(R.id.dummyHeader, view);
                            if (dummyHeader != null) {
                                missingId = R.id.groupTutorialAutoAI;
                                Group groupAutoAi = (Group) ViewFinder.findChildViewById(R.id.groupTutorialAutoAI, view);
                                if (groupAutoAi != null) {
                                    missingId = R.id.groupTutorialBrush;
                                    Group groupBrush = (Group) ViewFinder.findChildViewById(R.id.groupTutorialBrush, view);
                                    if (groupBrush != null) {
                                        missingId = R.id.imgTutorialAIDetect;
                                        if ((AppCompatImageView) ViewFinder.findChildViewById(R.id.imgTutorialAIDetect, view) != null) {
                                            missingId = R.id.imgTutorialBrush;
                                            if ((ImageView) ViewFinder.findChildViewById(R.id.imgTutorialBrush, view) != null) {
                                                missingId = R.id.ivTutorialHighlightAutoAI;
                                                if ((ImageView) ViewFinder.findChildViewById(R.id.ivTutorialHighlightAutoAI, view) != null) {
                                                    missingId = R.id.ivTutorialHighlightBrush;
                                                    if ((ImageView) ViewFinder.findChildViewById(R.id.ivTutorialHighlightBrush, view) != null) {
                                                        missingId = R.id.layoutTutorialButton;
                                                        if ((ConstraintLayout) ViewFinder.findChildViewById(R.id.layoutTutorialButton, view) != null) {
                                                            missingId = R.id.tutorialAnimation;
                                                            LottieAnimationView animation = (LottieAnimationView) ViewFinder.findChildViewById(R.id.tutorialAnimation, view);
                                                            if (animation != null) {
                                                                missingId = R.id.tutorialAutoAILine;
                                                                if ((ImageView) ViewFinder.findChildViewById(R.id.tutorialAutoAILine, view) != null) {
                                                                    missingId = R.id.tutorialBrush;
                                                                    LinearLayout brushLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.tutorialBrush, view);
                                                                    if (brushLayout != null) {
                                                                        missingId = R.id.tutorialBrushLine;
                                                                        if ((ImageView) ViewFinder.findChildViewById(R.id.tutorialBrushLine, view) != null) {
                                                                            missingId = R.id.tutorialDetectAI;
                                                                            LinearLayout detectAiLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.tutorialDetectAI, view);
                                                                            if (detectAiLayout != null) {
                                                                                missingId = R.id.tvGuideline;
                                                                                TextView guideline = (TextView) ViewFinder.findChildViewById(R.id.tvGuideline, view);
                                                                                if (guideline != null) {
                                                                                    missingId = R.id.tvTutorialAutoAI;
                                                                                    if ((TextView) ViewFinder.findChildViewById(R.id.tvTutorialAutoAI, view) != null) {
                                                                                        ConstraintLayout root;
                                                                                        // The binding is stored on the activity first, and
                                                                                        // the listeners below read it back. Because of that,
                                                                                        // each access is null-checked.
                                                                                        activity.tutorialBinding = new RemoveTutorialBinding(root = (ConstraintLayout) view,
                                                                                                button, dummyBody, dummyHeader, groupAutoAi, groupBrush,
                                                                                                animation, brushLayout, detectAiLayout, guideline);
                                                                                        if (root != null) {
                                                                                            // Tags 0 to 3 tell TutorialClickListener whether the
                                                                                            // backdrop, the action button, the auto-AI option or
                                                                                            // the brush option was tapped.
                                                                                            root.setOnClickListener(new TutorialClickListener(activity, callback, 0));
                                                                                        }
                                                                                        RemoveTutorialBinding actionBinding = activity.tutorialBinding;
                                                                                        if (actionBinding != null) {
                                                                                            View actionButton = actionBinding.btnTutorialAction;
                                                                                            if (actionButton != null) {
                                                                                                actionButton.setOnClickListener(new TutorialClickListener(activity, callback, 1));
                                                                                            }
                                                                                        }
                                                                                        RemoveTutorialBinding detectBinding = activity.tutorialBinding;
                                                                                        if (detectBinding != null) {
                                                                                            View detectAi = detectBinding.tutorialDetectAI;
                                                                                            if (detectAi != null) {
                                                                                                detectAi.setOnClickListener(new TutorialClickListener(activity, callback, 2));
                                                                                            }
                                                                                        }
                                                                                        RemoveTutorialBinding brushBinding = activity.tutorialBinding;
                                                                                        if (brushBinding != null) {
                                                                                            View brush = brushBinding.tutorialBrush;
                                                                                            if (brush != null) {
                                                                                                brush.setOnClickListener(new TutorialClickListener(activity, callback, 3));
                                                                                            }
                                                                                        }
                                                                                        // The auto-AI tutorial is shown first; the brush
                                                                                        // tutorial appears only once the auto-AI one has
                                                                                        // been flagged as shown and "show_brush" has not. If
                                                                                        // both flags are set, neither step is shown, but the
                                                                                        // screen is still dimmed.
                                                                                        if (!com.facebook.internal.y_2.u(com.facebook.internal.y_2.t(), "SHOWN_AI_TUTORIAL", false)) {
                                                                                            activity.showAutoAiTutorial();
                                                                                            Bundle bundle = new Bundle();
                                                                                            Analytics.getInstance().a.zzy("TUTORIAL_VIEW_AUTO_AI_LAUNCH", bundle);
                                                                                        } else if (!com.facebook.internal.y_2.u(com.facebook.internal.y_2.t(), "show_brush", false)) {
                                                                                            activity.showBrushTutorial();
                                                                                        }
                                                                                        com.bumptech.glide.c_2.u(activity, R.color.tutorial_dimmed_background, false);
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
                                }
                            }
                        }
                    }
                }
                // Reached when any required remove-tutorial view is missing. The message names the
                // first one not found.
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
    }
}
