/*
 * Property delegate that asks a StickerItemEpoxyController to rebuild its models after each
 * assignment to the watched property. Index 0 and every other index take the same path, so any
 * change triggers requestModelBuild.
 */
package ixvelio.app.remove.screen.photoeditor.stickers.pager;

import com.airbnb.epoxy.EpoxyController;

import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

public final class StickerItemChangeObserver<T> extends ObservableProperty<T> {

    public final int index;
    public final StickerItemEpoxyController controller;

    public StickerItemChangeObserver(T property, StickerItemEpoxyController controller, int index) {
        super(property);
        this.index = index;
        this.controller = controller;
    }

    /**
     * Called after the new value is stored; a null property argument throws before the rebuild is
     * requested.
     */
    @Override
    public final void afterChange(KProperty<?> property, T oldValue, T newValue) {
        int index = this.index;
        EpoxyController controller = this.controller;
        switch (index) {
            case 0:
                Intrinsics.checkNotNullParameter(property, "property");
                controller.requestModelBuild();
                return;
            default:
                Intrinsics.checkNotNullParameter(property, "property");
                controller.requestModelBuild();
                return;
        }
    }
}
