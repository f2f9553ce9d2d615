/*
 * Property delegate that asks a StickerTabEpoxyController to rebuild its models after each
 * assignment to the watched property. The index picks a branch in afterChange, but index 0, index
 * 1 and any other value all request a model build, so the rebuild happens whichever property it
 * guards.
 */
package ixvelio.app.remove.screen.photoeditor.stickers;

import com.airbnb.epoxy.EpoxyController;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

public final class StickerTabChangeObserver<T> extends ObservableProperty<T> {

    public final int index;
    public final StickerTabEpoxyController controller;

    public StickerTabChangeObserver(T property, StickerTabEpoxyController controller, int index) {
        super(property);
        this.index = index;
        this.controller = controller;
    }

    /**
     * Runs after the new value is already stored; a null property argument throws before the
     * rebuild is requested.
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
            case 1:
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
