/*
 * Pushes the effects of a chosen EffectCategory into the fragment's EffectsEpoxyController. Each
 * call to invoke builds a fresh instance through create, which stores the category in value.
 * invokeSuspend then reads it back and hands the controller either the category's effects or an
 * empty list, finishing without suspending.
 */
package ixvelio.app.remove.screen.anime.effects;

import java.util.List;

import kotlin.Unit;

import kotlin.collections.EmptyList;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

public final class EffectsControllerUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The category this run works on; only create sets it.
     */
    public Object value;
    public final EffectsFragment fragment;

    public EffectsControllerUpdateCoroutine(EffectsFragment effectsFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = effectsFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        EffectsControllerUpdateCoroutine effectsControllerUpdateCoroutine = new EffectsControllerUpdateCoroutine(this.fragment, continuation);
        // Must be stored before invokeSuspend runs, since that method reads the category from this
        // field rather than from its own parameter.
        effectsControllerUpdateCoroutine.value = obj;
        return effectsControllerUpdateCoroutine;
    }

    @Override // xj.Function2
    public final Object invoke(Object effectCategory, Object continuation) {
        return ((EffectsControllerUpdateCoroutine) create((EffectCategory) effectCategory, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        EffectCategory effectCategory = (EffectCategory) this.value;
        int stable = EffectsFragment.$stable;
        // The controller is fetched from the fragment's epoxyController holder on every run.
        EffectsEpoxyController effectsEpoxyController = (EffectsEpoxyController) this.fragment.epoxyController.getValue();
        // A null category and a category with null effects both give the controller an empty list,
        // so setEffects never receives null.
        List effects = effectCategory != null ? effectCategory.effects : null;
        if (effects == null) {
            effects = EmptyList.INSTANCE;
        }
        effectsEpoxyController.setEffects(effects);
        return Unit.INSTANCE;
    }
}
