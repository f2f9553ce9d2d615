package ixvelio.app.remove.screen.photoeditor.stickers;

import com.airbnb.epoxy.EpoxyController;

import collections.DescriptorType;

import kotlin.jvm.internal.Intrinsics;

public final class StickerTabChangeObserver extends properties.ObservableValue {

    public final int index;
    public final StickerTabEpoxyController controller;

    /**
     * The index only picks a switch branch; every branch does the same rebuild.
     */
    public StickerTabChangeObserver(DescriptorType property, StickerTabEpoxyController controller, int index) {
        super(property);
        this.index = index;
        this.controller = controller;
    }

    @Override
    public final void afterChange(reflect.PropertyRef property, Object oldValue, Object newValue) {
        int index = this.index;
        EpoxyController controller = this.controller;
        switch (index) {
            case 0:
                Intrinsics.i(property, "property");
                controller.requestModelBuild();
                return;
            case 1:
                Intrinsics.i(property, "property");
                controller.requestModelBuild();
                return;
            default:
                Intrinsics.i(property, "property");
                controller.requestModelBuild();
                return;
        }
    }
}
