/*
 * Finishes a tutorial overlay once its ViewStub inflates: it looks up each required child view,
 * throws with the missing view's resource name if one is absent, builds a binding, stores it on
 * the owning activity and wires click handlers. kind picks the screen. 0 sets up the effect-picker
 * tutorial on an EffectSelectionActivity and shows the Effect held in owner on a sample item. Any
 * other value sets up the object-removal tutorial on a RemoveObjectActivity, whose owner is a
 * Function0 handed to every TutorialClickListener. target and owner are cast according to kind, so
 * a mismatched pair throws ClassCastException.
 */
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
import androidx.core.content.ContextCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;
import app.base.BaseActivity;
import kotlin.jvm.functions.Function0;
import databinding.EffectTutorialBinding;
import databinding.RemoveTutorialBinding;
import listeners.TaggedClickListener;
import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.R;
import ixvelio.app.remove.data.Effect;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;
import app.remove.coroutine.TutorialClickListener;
import androidx.viewbinding.ViewBindings;

public final class TutorialInflateListener implements ViewStub.OnInflateListener {
    /**
     * Selects the branch in onInflate: 0 for the effect-picker tutorial, anything else for the
     * removal tutorial.
     */
    public final int kind;
    /**
     * An Effect when kind is 0 and a Function0 callback otherwise; onInflate casts it without
     * checking.
     */
    public final Object owner;
    public final BaseActivity target;

    public TutorialInflateListener(BaseActivity baseActivity, Object obj, int i) {
        this.kind = i;
        this.target = baseActivity;
        this.owner = obj;
    }

    /**
     * Called by ViewStub with the freshly inflated root. Every required lookup must succeed, or
     * the method throws NullPointerException before assigning the activity's tutorialBinding, so a
     * failed inflate never leaves a partial binding stored.
     */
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
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The arrow is looked up before missingId is set to its id, so its absence is
                // recorded in the else branch below; each later lookup first sets missingId to its
                // own id.
                ImageView arrow = (ImageView) ViewBindings.findChildViewById(view, R.id.arrow);
                if (arrow != null) {
                    // If the arrow is present but the button is absent, missingId still holds its
                    // starting value btnTutorialAction, which is the right id for that failure.
                    Button button = (Button) ViewBindings.findChildViewById(view, R.id.btnTutorialAction);
                    if (button != null) {
                        // Example: if categories is absent, missingId was just set to
                        // R.id.categories, the if fails, control falls out of every nested block
                        // to the throw, and the message names that resource.
                        missingId = R.id.categories;
                        View categories = ViewBindings.findChildViewById(view, R.id.categories);
                        if (categories != null) {
                            missingId = R.id.dummy_second_selection_item;
                            View secondItem = ViewBindings.findChildViewById(view, R.id.dummy_second_selection_item);
                            if (secondItem != null) {
                                missingId = R.id.effect_item;
                                AnimeEffectItemView effectItem = (AnimeEffectItemView) ViewBindings.findChildViewById(view, R.id.effect_item);
                                if (effectItem != null) {
                                    missingId = R.id.header;
                                    View header = ViewBindings.findChildViewById(view, R.id.header);
                                    if (header != null) {
                                        missingId = R.id.item_view;
                                        FrameLayout itemView = (FrameLayout) ViewBindings.findChildViewById(view, R.id.item_view);
                                        if (itemView != null) {
                                            missingId = R.id.message;
                                            TextView message = (TextView) ViewBindings.findChildViewById(view, R.id.message);
                                            if (message != null) {
                                                // The inflated root must be a ConstraintLayout, or
                                                // this cast throws ClassCastException.
                                                EffectTutorialBinding binding = new EffectTutorialBinding((ConstraintLayout) view, arrow, button,
                                                        categories, secondItem, effectItem, header, itemView, message);
                                                // A click anywhere on the overlay maps to action 1
                                                // (dismiss) and a click on the button maps to action
                                                // 2; both mark the tutorial shown through the
                                                // activity's view model and log different events.
                                                binding.getRoot().setOnClickListener(new EffectSelectionClickListener(activity, 1));
                                                button.setOnClickListener(new EffectSelectionClickListener(activity, 2));
                                                // The sample item gets a TaggedClickListener with
                                                // tag 3 that carries the activity and the effect
                                                // from owner.
                                                effectItem.setClickListener(new TaggedClickListener(3, activity, effect));
                                                // The effect is stored before updateUi runs, so the
                                                // sample item draws that effect.
                                                effectItem.setEffect(effect);
                                                effectItem.updateUi();
                                                // Storing the binding is the last step and is
                                                // reached only when all eight lookups succeeded.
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
                    // Reached only when the arrow lookup failed; every other failure leaves
                    // missingId at the id set just before the failing lookup.
                    missingId = R.id.arrow;
                }
                // getResourceName gives the full package:type/entry name of missingId, which the
                // exception message carries.
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            default: {
                // This branch needs a RemoveObjectActivity as target and a Function0 as owner.
                RemoveObjectActivity activity = (RemoveObjectActivity) baseActivity;
                Function0 callback = (Function0) obj;
                int companionInit = RemoveObjectActivity.companionInit;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The button is the first lookup here, which is why missingId starts at
                // btnTutorialAction.
                Button button = (Button) ViewBindings.findChildViewById(view, R.id.btnTutorialAction);
                if (button != null) {
                    missingId = R.id.center_guideline;
                    // center_guideline, both image views, both highlight images,
                    // layoutTutorialButton, both line images and tvTutorialAutoAI are checked only
                    // for presence and are not kept in the binding, but a missing one still aborts
                    // setup with its id in the message.
                    if ((Guideline) ViewBindings.findChildViewById(view, R.id.center_guideline) != null) {
                        missingId = R.id.dummyBody;
                        View dummyBody = ViewBindings.findChildViewById(view, R.id.dummyBody);
                        if (dummyBody != null) {
                            missingId = R.id.dummyHeader;
                            View dummyHeader = ViewBindings.findChildViewById(view, R.id.dummyHeader);
                            if (dummyHeader != null) {
                                missingId = R.id.groupTutorialAutoAI;
                                Group groupAutoAi = (Group) ViewBindings.findChildViewById(view, R.id.groupTutorialAutoAI);
                                if (groupAutoAi != null) {
                                    missingId = R.id.groupTutorialBrush;
                                    Group groupBrush = (Group) ViewBindings.findChildViewById(view, R.id.groupTutorialBrush);
                                    if (groupBrush != null) {
                                        missingId = R.id.imgTutorialAIDetect;
                                        if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.imgTutorialAIDetect) != null) {
                                            missingId = R.id.imgTutorialBrush;
                                            if ((ImageView) ViewBindings.findChildViewById(view, R.id.imgTutorialBrush) != null) {
                                                missingId = R.id.ivTutorialHighlightAutoAI;
                                                if ((ImageView) ViewBindings.findChildViewById(view, R.id.ivTutorialHighlightAutoAI) != null) {
                                                    missingId = R.id.ivTutorialHighlightBrush;
                                                    if ((ImageView) ViewBindings.findChildViewById(view, R.id.ivTutorialHighlightBrush) != null) {
                                                        missingId = R.id.layoutTutorialButton;
                                                        if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.layoutTutorialButton) != null) {
                                                            missingId = R.id.tutorialAnimation;
                                                            LottieAnimationView animation = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.tutorialAnimation);
                                                            if (animation != null) {
                                                                missingId = R.id.tutorialAutoAILine;
                                                                if ((ImageView) ViewBindings.findChildViewById(view, R.id.tutorialAutoAILine) != null) {
                                                                    missingId = R.id.tutorialBrush;
                                                                    LinearLayout brushLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.tutorialBrush);
                                                                    if (brushLayout != null) {
                                                                        missingId = R.id.tutorialBrushLine;
                                                                        if ((ImageView) ViewBindings.findChildViewById(view, R.id.tutorialBrushLine) != null) {
                                                                            missingId = R.id.tutorialDetectAI;
                                                                            LinearLayout detectAiLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.tutorialDetectAI);
                                                                            if (detectAiLayout != null) {
                                                                                missingId = R.id.tvGuideline;
                                                                                TextView guideline = (TextView) ViewBindings.findChildViewById(view, R.id.tvGuideline);
                                                                                if (guideline != null) {
                                                                                    missingId = R.id.tvTutorialAutoAI;
                                                                                    if ((TextView) ViewBindings.findChildViewById(view, R.id.tvTutorialAutoAI) != null) {
                                                                                        ConstraintLayout root;
                                                                                        // The binding is stored before any listener is
                                                                                        // attached because each of the following blocks
                                                                                        // reads its views back through
                                                                                        // activity.tutorialBinding.
                                                                                        activity.tutorialBinding = new RemoveTutorialBinding(root = (ConstraintLayout) view,
                                                                                                button, dummyBody, dummyHeader, groupAutoAi, groupBrush,
                                                                                                animation, brushLayout, detectAiLayout, guideline);
                                                                                        // Each TutorialClickListener receives the activity,
                                                                                        // the callback from owner and a distinct code: 0 for
                                                                                        // the root, 1 for the action button, 2 for the
                                                                                        // detect-AI entry and 3 for the brush entry.
                                                                                        if (root != null) {
                                                                                            root.setOnClickListener(new TutorialClickListener(activity, callback, 0));
                                                                                        }
                                                                                        // Each block re-reads activity.tutorialBinding and
                                                                                        // skips its listener if that field or the view
                                                                                        // inside it is null.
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
                                                                                        // At most one tutorial starts. The auto-AI one
                                                                                        // starts when the SHOWN_AI_TUTORIAL check returns
                                                                                        // false and also logs TUTORIAL_VIEW_AUTO_AI_LAUNCH.
                                                                                        // Otherwise the brush one starts when the show_brush
                                                                                        // check returns false, and if neither check returns
                                                                                        // false no tutorial starts.
                                                                                        if (!com.facebook.internal.y_2.u(com.facebook.internal.y_2.t(), "SHOWN_AI_TUTORIAL", false)) {
                                                                                            activity.showAutoAiTutorial();
                                                                                            Bundle bundle = new Bundle();
                                                                                            AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("TUTORIAL_VIEW_AUTO_AI_LAUNCH", bundle);
                                                                                        } else if (!com.facebook.internal.y_2.u(com.facebook.internal.y_2.t(), "show_brush", false)) {
                                                                                            activity.showBrushTutorial();
                                                                                        }
                                                                                        // The status bar is set to
                                                                                        // tutorial_dimmed_background in all three outcomes
                                                                                        // above, including when no tutorial was started.
                                                                                        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.tutorial_dimmed_background));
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
                // Any failed lookup in this branch ends here, with missingId naming the view that
                // was absent, for example R.id.tvGuideline when only that view is missing.
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
    }
}
