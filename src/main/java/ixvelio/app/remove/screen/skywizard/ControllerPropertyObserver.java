package ixvelio.app.remove.screen.skywizard;

import com.airbnb.epoxy.EpoxyController;

/**
 * Asks the controller to rebuild its models after every change to the observed Boolean. All index
 * values behave the same.
 */
public final class ControllerPropertyObserver extends ak.a_2 {

    public final int index;
    public final SkyBackgroundSelectionController controller;

    public ControllerPropertyObserver(Boolean bool, SkyBackgroundSelectionController controller, int i) {
        super(bool);
        this.index = i;
        this.controller = controller;
    }

    @Override // ak.a_2
    public final void afterChange(ek.u_2 property, Object obj, Object obj2) {
        int i = this.index;
        EpoxyController epoxyController = this.controller;
        switch (i) {
            case 0:
                tc.d_2.i(property, "property");
                epoxyController.requestModelBuild();
                return;
            case 1:
                tc.d_2.i(property, "property");
                epoxyController.requestModelBuild();
                return;
            case 2:
                tc.d_2.i(property, "property");
                epoxyController.requestModelBuild();
                return;
            default:
                tc.d_2.i(property, "property");
                epoxyController.requestModelBuild();
                return;
        }
    }
}
