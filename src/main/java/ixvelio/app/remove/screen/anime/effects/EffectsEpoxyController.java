/*
 * An Epoxy controller whose effects property is backed by an EffectsRebuildObservable delegate
 * that starts with an empty list. The delegate is reached through a property reference built once
 * for the class. Each model carries its effect and a click listener that forwards to
 * onEffectClick.
 */
package ixvelio.app.remove.screen.anime.effects;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;

import java.util.List;

import ixvelio.app.remove.data.Effect;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * The effects of one category (EffectsFragment's list): one AnimeEffectItemViewModel per effect. Setting the effects
 * rebuilds the models (EffectsRebuildObservable); a tap on an effect goes to callbacks.
 */
public final class EffectsEpoxyController extends EpoxyController {
    private static final KProperty effectsProperty = Reflection.mutableProperty1(
            new MutablePropertyReference1Impl(EffectsEpoxyController.class, "effects", "getEffects()Ljava/util/List;", 0));
    private final EffectsRebuildObservable effects = new EffectsRebuildObservable(EmptyList.INSTANCE, this, 0);
    public Function1<Effect, Unit> callbacks;

    public final List getEffects() {
        // The elements are untyped here. buildModels casts each one to Effect, so a list holding
        // anything else fails there.
        return (List) effects.getValue(this, effectsProperty);
    }

    public final void setEffects(List effects) {
        this.effects.setValue(this, effectsProperty, effects);
    }

    @Override
    protected void buildModels() {
        for (Object item : getEffects()) {
            Effect effect = (Effect) item;
            AnimeEffectItemViewModel model = new AnimeEffectItemViewModel();
            // The style id is the Epoxy id, which lets Epoxy match items across rebuilds. Two
            // effects with the same style id would share an id.
            model.id(effect.getStyleId());
            model.assignedFlags.set(0);
            model.effect = effect;
            // The lambda captures this loop's effect, so each item reports its own effect.
            model.clickListener = view -> onEffectClick(this, effect, view);
            model.addTo(this);
        }
    }

    public static void onEffectClick(EffectsEpoxyController controller, Effect effect, View view) {
        // With no callbacks set, taps do nothing.
        if (controller.callbacks != null) {
            controller.callbacks.invoke(effect);
        }
    }
}
