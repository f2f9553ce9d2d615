package ixvelio.app.remove.screen.photoeditor.filter;

import ak.a_2;

import ek.u_2;

import lj.DescriptorType;

import kotlin.jvm.internal.Intrinsics;

/**
 * Property delegate that asks the controller to rebuild its models after any change; index only
 * picks a branch, and every branch does the same thing.
 */
public final class FilterMenuChangeObserver extends a_2 {

    public final int index;
    public final FilterMenuEpoxyController controller;

    public FilterMenuChangeObserver(DescriptorType descriptorType, FilterMenuEpoxyController filterMenuEpoxyController, int index) {
        super(descriptorType);
        this.index = index;
        this.controller = filterMenuEpoxyController;
    }

    @Override // ak.a_2
    public final void afterChange(u_2 property, Object oldValue, Object newValue) {
        switch (this.index) {
            case 0:
                // The property must not be null, even though it is not used beyond this check.
                Intrinsics.i(property, "property");
                this.controller.requestModelBuild();
                break;
            case 1:
                Intrinsics.i(property, "property");
                this.controller.requestModelBuild();
                break;
            case 2:
                Intrinsics.i(property, "property");
                this.controller.requestModelBuild();
                break;
            default:
                Intrinsics.i(property, "property");
                this.controller.requestModelBuild();
                break;
        }
    }
}
