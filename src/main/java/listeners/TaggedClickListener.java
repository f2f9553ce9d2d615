/*
 * Handles a tap on an effect in the style picker's tutorial. The effect is selected through the
 * activity's view model, the tutorial is marked shown, and a Firebase Analytics event records the
 * style.
 */
package listeners;

import android.view.View;

import androidx.core.os.BundleKt;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

import ixvelio.app.remove.data.Effect;
import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity;
import kotlin.Pair;

/**
 * The click on the effect in the style picker's tutorial (missing from the tree; written from its one caller,
 * TutorialInflateListener, kind 3, and the same kind of app/snackbar/ClickDispatcher, which stays out): the effect is
 * picked as in the list and the tutorial is put away for good.
 */
public final class TaggedClickListener implements View.OnClickListener {
    /**
     * The fields are public and final, set once in the constructor.
     */
    public final int kind;
    public final EffectSelectionActivity activity;
    public final Effect effect;

    public TaggedClickListener(int kind, EffectSelectionActivity activity, Effect effect) {
        this.kind = kind;
        this.activity = activity;
        this.effect = effect;
    }

    @Override
    public void onClick(View view) {
        activity.getViewModel().selectEffect(effect);
        activity.getViewModel().markTutorialShown();
        // A null style id is logged as an empty string, so the event always carries a style_id
        // parameter.
        String styleId = effect.getStyleId();
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("TUTORIAL_VIEW_ANIME_STYLE_PICKER_CLICK_SPOTLIGHT",
                BundleKt.bundleOf(new Pair<>("style_id", styleId == null ? "" : styleId)));
    }
}
