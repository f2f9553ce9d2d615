/*
 * Holder for an album row: four delegates, each created from a view id, give AlbumModel access to
 * the title, count, thumbnail and root views.
 */
package zenvivia;

import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import ixvelio.app.remove.R;
import ixvelio.app.remove.util.ValueDelegate;
import ixvelio.app.remove.util.ViewHolderModel;

public final class AlbumHolder extends ViewHolderModel {
    // Property descriptors passed to the view delegates below.
    public static final KProperty[] properties = {Reflection.property1(new PropertyReference1Impl(AlbumHolder.class, "tvTitle", "getTvTitle()Landroid/widget/TextView;", 0)), Reflection.property1(new PropertyReference1Impl(AlbumHolder.class, "ivThumbnail", "getIvThumbnail()Landroid/widget/ImageView;", 0)), Reflection.property1(new PropertyReference1Impl(AlbumHolder.class, "tvCount", "getTvCount()Landroid/widget/TextView;", 0)), Reflection.property1(new PropertyReference1Impl(AlbumHolder.class, "root", "getRoot()Landroidx/constraintlayout/widget/ConstraintLayout;", 0))};

    /**
     * AlbumModel passes properties by fixed index (0 title, 1 thumbnail, 2 count, 3 root), so the
     * array order must stay in step with those reads.
     */
    public final ValueDelegate count = createDelegate(R.id.tvCount);

    public final ValueDelegate root = createDelegate(R.id.rootLayout);

    public final ValueDelegate thumbnail = createDelegate(R.id.ivThumbnail);

    public final ValueDelegate title = createDelegate(R.id.tvName);

}
