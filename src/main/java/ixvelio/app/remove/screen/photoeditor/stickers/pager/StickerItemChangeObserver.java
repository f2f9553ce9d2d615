package ixvelio.app.remove.screen.photoeditor.stickers.pager;

import com.airbnb.epoxy.EpoxyController;

import collections.DescriptorType;

import kotlin.jvm.internal.Intrinsics;

public final class StickerItemChangeObserver extends properties.ObservableValue {

    public final int index;
    public final StickerItemEpoxyController controller;

    public StickerItemChangeObserver(DescriptorType property, StickerItemEpoxyController controller, int index) {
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
            default:
                Intrinsics.i(property, "property");
                controller.requestModelBuild();
                return;
        }
    }
}
