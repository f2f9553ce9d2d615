/*
 * Holds a Boolean property for SkyBackgroundSelectionController and, after each assignment, asks
 * that controller to rebuild its Epoxy models so the list shows the new value.
 */
package ixvelio.app.remove.screen.skywizard;

import com.airbnb.epoxy.EpoxyController;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

public final class ControllerPropertyObserver extends ObservableProperty {

    /**
     * Picks a branch in afterChange, but every branch, default included, does the same check and
     * rebuild request, so any index behaves the same way.
     */
    public final int index;
    public final SkyBackgroundSelectionController controller;

    public ControllerPropertyObserver(Boolean bool, SkyBackgroundSelectionController controller, int i) {
        super(bool);
        this.index = i;
        this.controller = controller;
    }

    /**
     * ObservableProperty calls this after the new value is stored, so the rebuild reads it; old
     * and new values are not compared, so assigning an equal value also triggers a rebuild.
     */
    @Override
    public final void afterChange(KProperty property, Object obj, Object obj2) {
        int i = this.index;
        EpoxyController epoxyController = this.controller;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(property, "property");
                epoxyController.requestModelBuild();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(property, "property");
                epoxyController.requestModelBuild();
                return;
            case 2:
                Intrinsics.checkNotNullParameter(property, "property");
                epoxyController.requestModelBuild();
                return;
            default:
                Intrinsics.checkNotNullParameter(property, "property");
                epoxyController.requestModelBuild();
                return;
        }
    }
}
