package ixvelio.app.remove.screen.photoeditor.text.pager;

import lj.u_2;

/**
 * Observable property that asks the text item controller to rebuild its models whenever the value changes.
 */
public final class TextItemPropertyObserver extends ak.a_2 {

    public final int variant;
    public final TextItemEpoxyController controller;

    public TextItemPropertyObserver(u_2 initialValue, TextItemEpoxyController epoxyController, int arg) {
        super(initialValue);
        this.variant = arg;
        this.controller = epoxyController;
    }

    @Override
    public final void afterChange(ek.u_2 property, Object oldValue, Object newValue) {
        switch (variant) {
            case 0:
                tc.d_2.i(property, "property");
                this.controller.requestModelBuild();
                return;
            default:
                tc.d_2.i(property, "property");
                this.controller.requestModelBuild();
                return;
        }
    }
}
