/*
 * Generic property delegate that asks an AdjustMenuEpoxyController for a model rebuild whenever
 * the property is assigned. All three classId branches run the same code, so any classId behaves
 * the same way.
 */
package ixvelio.app.remove.screen.photoeditor.adjustment;

import kotlin.properties.ObservableProperty;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

public final class AdjustMenuObservable<T> extends ObservableProperty<T> {
    public final int $r8$classId;
    public final AdjustMenuEpoxyController this$0;

    public AdjustMenuObservable(T initialValue, AdjustMenuEpoxyController adjustMenuEpoxyController, int classId) {
        // The initial value is stored without a rebuild; only later assignments reach afterChange.
        super(initialValue);
        this.$r8$classId = classId;
        this.this$0 = adjustMenuEpoxyController;
    }

    @Override // ak.ObservableProperty
    public final void afterChange(KProperty<?> property, T obj, T obj2) {
        switch (this.$r8$classId) {
            case 0:
                Intrinsics.checkNotNullParameter(property, "property");
                // Runs on every assignment, even when the new value equals the old one.
                this.this$0.requestModelBuild();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(property, "property");
                this.this$0.requestModelBuild();
                return;
            default:
                Intrinsics.checkNotNullParameter(property, "property");
                this.this$0.requestModelBuild();
                return;
        }
    }
}
