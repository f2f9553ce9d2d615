/*
 * Holder for the empty-state tile, giving EmptyImageModel the add-photo layout through one
 * delegate built from a view id.
 */
package zenvivia;

import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import ixvelio.app.remove.R;
import ixvelio.app.remove.util.ValueDelegate;
import ixvelio.app.remove.util.ViewHolderModel;

public final class EmptyImageHolder extends ViewHolderModel {
    // Property descriptor passed to the view delegate below.
    public static final KProperty[] properties = {Reflection.property1(new PropertyReference1Impl(EmptyImageHolder.class, "ibAddPhoto", "getIbAddPhoto()Landroid/widget/LinearLayout;", 0))};

    /**
     * Read with properties[0], the only descriptor in the array.
     */
    public final ValueDelegate addPhotoView = createDelegate(R.id.vAddPhoto);
}
