/*
 * Property delegate that asks an EditorNavigationEpoxyController to rebuild its models after each
 * assignment. The index picks a branch, but every branch does the same thing. ObservableProperty
 * calls afterChange on every set, even when the new value equals the old one, so each assignment
 * schedules a rebuild.
 */
package ixvelio.app.remove.screen.photoeditor.navigation;

import kotlin.jvm.internal.Intrinsics;

import kotlin.properties.ObservableProperty;

import kotlin.reflect.KProperty;

public final class RebuildOnChangeProperty<T> extends ObservableProperty<T> {

    public final int index;

    public final EditorNavigationEpoxyController controller;


    public RebuildOnChangeProperty(T initialValue, EditorNavigationEpoxyController controller, int i) {
        super(initialValue);
        this.index = i;
        this.controller = controller;
    }


    public final void afterChange(KProperty<?> kProperty, T obj, T obj2) {
        // Cases 0, 1 and the default are identical: each checks that the property is not null and
        // then requests a model build.
        switch (this.index) {
            case 0:
                Intrinsics.checkNotNullParameter(kProperty, "property");
                this.controller.requestModelBuild();
                break;
            case 1:
                Intrinsics.checkNotNullParameter(kProperty, "property");
                this.controller.requestModelBuild();
                break;
            default:
                Intrinsics.checkNotNullParameter(kProperty, "property");
                this.controller.requestModelBuild();
                break;
        }
    }

}
