/*
 * Kotlin observable property delegate that asks a TextItemEpoxyController to rebuild its models
 * after each write. Kotlin calls afterChange after every assignment, with no check for equality,
 * so even setting an equal value triggers a rebuild.
 */
package ixvelio.app.remove.screen.photoeditor.text.pager;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

/**
 * Observable property that asks the text item controller to rebuild its models whenever the value changes.
 */
public final class TextItemPropertyObserver<T> extends ObservableProperty<T> {

    /**
     * Selects a branch in afterChange; both branches currently do the same work.
     */
    public final int variant;
    public final TextItemEpoxyController controller;

    public TextItemPropertyObserver(T initialValue, TextItemEpoxyController epoxyController, int arg) {
        super(initialValue);
        this.variant = arg;
        this.controller = epoxyController;
    }

    @Override
    public final void afterChange(KProperty<?> property, T oldValue, T newValue) {
        // Either variant checks the property reference and requests a model build; Epoxy then
        // calls the controller's model-building code again.
        switch (variant) {
            case 0:
                Intrinsics.checkNotNullParameter(property, "property");
                this.controller.requestModelBuild();
                return;
            default:
                Intrinsics.checkNotNullParameter(property, "property");
                this.controller.requestModelBuild();
                return;
        }
    }
}
