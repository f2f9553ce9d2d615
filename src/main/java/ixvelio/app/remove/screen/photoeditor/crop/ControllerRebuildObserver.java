/*
 * A Kotlin property delegate that makes the crop menu controller rebuild its Epoxy models after
 * each assignment of the delegated value, so the menu stays in step with that state.
 */
package ixvelio.app.remove.screen.photoeditor.crop;

import kotlin.properties.ObservableProperty;

import com.airbnb.epoxy.EpoxyController;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

public final class ControllerRebuildObserver<T> extends ObservableProperty<T> {

  public final int kind;
  public final CropMenuEpoxyController controller;

  public ControllerRebuildObserver(T initialValue, CropMenuEpoxyController controller, int kind) {
    super(initialValue);
    this.kind = kind;
    this.controller = controller;
  }

  // Any change of the observed property rebuilds the menu models
  @Override
  public final void afterChange(KProperty<?> property, T oldValue, T newValue) {
    int kind = this.kind;
    EpoxyController controller = this.controller;
    // All three kind branches do the same thing: check that the property is non-null, then request
    // a model build. ObservableProperty calls afterChange even when the new value equals the old
    // one, so assigning the same value also rebuilds.
    switch (kind) {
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
