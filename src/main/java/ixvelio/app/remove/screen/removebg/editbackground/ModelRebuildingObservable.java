/*
 * Kotlin ObservableProperty that starts as null and asks BackgroundSelectionController to rebuild
 * its models after every assignment.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;

/**
 * Observable value that requests a model rebuild from the controller
 * whenever it changes.
 */
public final class ModelRebuildingObservable<T> extends ObservableProperty<T> {
    public final int index;
    public final BackgroundSelectionController controller;

    public ModelRebuildingObservable(BackgroundSelectionController controller, int index) {
        super(null);
        this.index = index;
        this.controller = controller;
    }

    @Override
    public final void afterChange(KProperty<?> property, T oldValue, T newValue) {
        // Every branch does the same thing, so any index value leads to a rebuild. afterChange
        // runs after each set, even when the new value equals the old one.
        switch (index) {
            case 0: {
                Intrinsics.checkNotNullParameter(property, "property");
                controller.requestModelBuild();
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(property, "property");
                controller.requestModelBuild();
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(property, "property");
                controller.requestModelBuild();
                return;
            }
        }
    }
}
