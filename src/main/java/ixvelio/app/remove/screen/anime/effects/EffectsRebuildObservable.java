/*
 * Property delegate that asks an EffectsEpoxyController for a model rebuild whenever the property
 * is assigned. Both branches of afterChange run the same code, so classId picks between identical
 * paths.
 */
package ixvelio.app.remove.screen.anime.effects;

import kotlin.properties.ObservableProperty;

import kotlin.reflect.KProperty;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

public final class EffectsRebuildObservable extends ObservableProperty {
    public final int $r8$classId;
    public final EffectsEpoxyController this$0;

    /**
     * The initial value is always an empty list, and it triggers no rebuild, because afterChange
     * fires only on assignment.
     */
    public EffectsRebuildObservable(EmptyList initialValue, EffectsEpoxyController effectsEpoxyController, int classId) {
        super(initialValue);
        this.$r8$classId = classId;
        this.this$0 = effectsEpoxyController;
    }

    @Override // ak.ObservableProperty
    public final void afterChange(KProperty property, Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                Intrinsics.checkNotNullParameter(property, "property");
                // Fires on every assignment, including one that stores a value equal to the old
                // one.
                this.this$0.requestModelBuild();
                return;
            default:
                Intrinsics.checkNotNullParameter(property, "property");
                this.this$0.requestModelBuild();
                return;
        }
    }
}
