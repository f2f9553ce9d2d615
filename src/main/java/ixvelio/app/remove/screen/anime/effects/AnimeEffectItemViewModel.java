/*
 * Describes one full-width row that shows an Effect in an AnimeEffectItemView inside an Epoxy
 * list, holding the effect and an optional click listener and copying them onto the view. The view
 * is created in code by buildView, and getDefaultLayout throws. Binding runs in a fixed order:
 * handlePreBind checks the model was not changed after being added, a bind method pushes values,
 * and handlePostBind checks again and then calls updateUi on the view. equals and hashCode cover
 * the effect and only whether a listener is set, so two models differing only in which non-null
 * listener they hold compare equal.
 */
package ixvelio.app.remove.screen.anime.effects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.data.Effect;
import util.HashCodes;

public final class AnimeEffectItemViewModel
        extends EpoxyModel
        implements GeneratedModel {
    /**
     * addTo checks only bit 0 and throws IllegalStateException when it is clear, so the model
     * cannot join a controller until that bit is set.
     */
    public final BitSet assignedFlags = new BitSet(2);

    public Effect effect;

    public View.OnClickListener clickListener = null;

    @Override
    public final void addTo(com.airbnb.epoxy.EpoxyController adapter) {
        super.addTo(adapter);
        if (!assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for setEffect");
        }
    }

    @Override
    public final void bind(Object obj) {
        AnimeEffectItemView animeEffectItemView = (AnimeEffectItemView) obj;
        animeEffectItemView.setEffect(effect);
        animeEffectItemView.setClickListener(clickListener);
    }

    /**
     * With no previous model of this class every value is pushed; otherwise only values that
     * differ from the previous model are pushed to the view.
     */
    @Override
    public final void bind(Object obj, EpoxyModel previousModel) {
        AnimeEffectItemView animeEffectItemView = (AnimeEffectItemView) obj;
        if (!(previousModel instanceof AnimeEffectItemViewModel)) {
            animeEffectItemView.setEffect(effect);
            animeEffectItemView.setClickListener(clickListener);
            return;
        }
        AnimeEffectItemViewModel animeEffectItemViewModel = (AnimeEffectItemViewModel) previousModel;
        Effect currentEffect = effect;
        // Compares with equals and treats two nulls as equal, so the effect is re-set only when it
        // really changed.
        if (currentEffect != null ? !currentEffect.equals(animeEffectItemViewModel.effect) : animeEffectItemViewModel.effect != null) {
            animeEffectItemView.setEffect(currentEffect);
        }
        // Only a switch between having and not having a listener re-sets it here; replacing one
        // non-null listener with another counts as no change.
        if ((clickListener == null) != (animeEffectItemViewModel.clickListener == null)) {
            animeEffectItemView.setClickListener(clickListener);
        }
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullParameter(context, "context");
        AnimeEffectItemView animeEffectItemView = new AnimeEffectItemView(context, null);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the row fills the parent's width and its
        // height wraps the content.
        animeEffectItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return animeEffectItemView;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean sameListener;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AnimeEffectItemViewModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        AnimeEffectItemViewModel animeEffectItemViewModel = (AnimeEffectItemViewModel) obj;
        animeEffectItemViewModel.getClass();
        Effect currentEffect = effect;
        // Null-safe effect comparison: null equals null, otherwise Effect.equals decides.
        if (currentEffect == null ? animeEffectItemViewModel.effect != null : !currentEffect.equals(animeEffectItemViewModel.effect)) {
            return false;
        }
        // Listeners are compared by null-ness only, matching hashCode, which adds 1 or 0 for the
        // listener.
        if ((clickListener == null) != (animeEffectItemViewModel.clickListener == null)) {
            sameListener = false;
        } else {
            sameListener = true;
        }
        if (sameListener) {
            return true;
        }
        return false;
    }

    /**
     * There is no layout resource for this row because buildView constructs the view directly.
     */
    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the whole span count makes each row occupy a full line in a grid layout.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    /**
     * Runs after bind; the base-class check throws with the given message if the model changed
     * during binding.
     */
    @Override
    public final void handlePostBind(Object obj, int i) {
        AnimeEffectItemView animeEffectItemView = (AnimeEffectItemView) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        // updateUi runs after the values are set so the view draws from the effect and listener
        // just bound.
        animeEffectItemView.updateUi();
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final int hashCode() {
        // The multiplications by 31 with zero terms leave super.hashCode() times 31^5. Example:
        // base hash 1, effect hash 2 and a listener set give (31^5 + 2) * 31 + 1 = 887503681 + 62
        // + 1 = 887503744.
        int hash = ((((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0) * 31;
        Effect currentEffect = effect;
        return ((hash + (currentEffect != null ? currentEffect.hashCode() : 0)) * 31) + (clickListener != null ? 1 : 0);
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final String toString() {
        return "AnimeEffectItemViewModel_{effect_Effect=" + effect + ", clickListener_OnClickListener=" + clickListener + "}" + super.toString();
    }

    /**
     * Clearing the listener keeps a recycled view from calling back into the model it showed
     * before.
     */
    @Override
    public final void unbind(Object obj) {
        ((AnimeEffectItemView) obj).setClickListener(null);
    }
}
