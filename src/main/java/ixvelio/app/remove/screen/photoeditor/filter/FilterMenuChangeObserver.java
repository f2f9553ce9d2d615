/*
 * Property delegate that asks FilterMenuEpoxyController to rebuild its models each time the
 * delegated property is assigned. The index picks a branch, but every branch null-checks the
 * property and calls requestModelBuild, so the index does not change the outcome.
 */
package ixvelio.app.remove.screen.photoeditor.filter;

import kotlin.properties.ObservableProperty;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

public final class FilterMenuChangeObserver<T> extends ObservableProperty<T> {

    public final int index;
    public final FilterMenuEpoxyController controller;

    public FilterMenuChangeObserver(T descriptorType, FilterMenuEpoxyController filterMenuEpoxyController, int index) {
        super(descriptorType);
        this.index = index;
        this.controller = filterMenuEpoxyController;
    }

    @Override
    public final void afterChange(KProperty<?> property, T oldValue, T newValue) {
        switch (this.index) {
            case 0:
                Intrinsics.checkNotNullParameter(property, "property");
                this.controller.requestModelBuild();
                break;
            case 1:
                Intrinsics.checkNotNullParameter(property, "property");
                this.controller.requestModelBuild();
                break;
            case 2:
                Intrinsics.checkNotNullParameter(property, "property");
                this.controller.requestModelBuild();
                break;
            default:
                Intrinsics.checkNotNullParameter(property, "property");
                this.controller.requestModelBuild();
                break;
        }
    }
}
