/*
 * Kotlin delegated property that asks an Epoxy controller to rebuild its models every time the
 * property is assigned. ObservableProperty calls afterChange after the new value is stored, so the
 * rebuild sees the updated value.
 */
package ixvelio.app.remove.screen.anime.effects;

import com.airbnb.epoxy.EpoxyController;

import ixvelio.app.remove.screen.picker.AlbumPickerController;
import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;

public final class ModelRebuildObserver extends ObservableProperty {
    public final int controllerKind;
    public final EpoxyController controller;

    public ModelRebuildObserver(Object initialValue, EpoxyController controller, int i) {
        super(initialValue);
        this.controllerKind = i;
        this.controller = controller;
    }

    @Override
    public final void afterChange(KProperty property, Object obj, Object obj2) {
        // controllerKind must match the controller's class: 0 casts to CategoryEpoxyController and
        // any other value casts to AlbumPickerController, so a mismatched pair throws
        // ClassCastException.
        switch (this.controllerKind) {
            case 0:
                Intrinsics.checkNotNullParameter(property, "property");
                ((CategoryEpoxyController) this.controller).requestModelBuild();
                return;
            default:
                Intrinsics.checkNotNullParameter(property, "property");
                ((AlbumPickerController) this.controller).requestModelBuild();
                return;
        }
    }
}
