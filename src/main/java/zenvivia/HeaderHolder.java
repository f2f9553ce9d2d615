/*
 * Holder for a section header: delegates built from view ids give HeaderModel the title, image
 * count and suffix icon views.
 */
package zenvivia;

import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import ixvelio.app.remove.R;
import ixvelio.app.remove.util.ValueDelegate;
import ixvelio.app.remove.util.ViewHolderModel;

public final class HeaderHolder extends ViewHolderModel {
    // Property descriptors passed to the view delegates below.
    public static final KProperty[] properties = {Reflection.property1(new PropertyReference1Impl(HeaderHolder.class, "title", "getTitle()Landroid/widget/TextView;", 0)), Reflection.property1(new PropertyReference1Impl(HeaderHolder.class, "imageCount", "getImageCount()Landroid/widget/TextView;", 0)), Reflection.property1(new PropertyReference1Impl(HeaderHolder.class, "iconSuffix", "getIconSuffix()Landroid/widget/ImageView;", 0))};

    /**
     * HeaderModel reads these with properties[1] for the count, [2] for the icon and [0] for the
     * title, so the descriptor array order must match.
     */
    public final ValueDelegate imageCount = createDelegate(R.id.tvCount);

    public final ValueDelegate iconSuffix = createDelegate(R.id.ivSuffix);

    public final ValueDelegate title = createDelegate(R.id.tvLabel);
}
