package zenvivia;

import kotlin.reflect.KProperty;
import reflection.PropertyReferences;

import ixvelio.app.remove.R;
import ixvelio.app.remove.util.ValueDelegate;
import ixvelio.app.remove.util.ViewHolderModel;

/**
 * Each delegate looks up its view by id; the index into properties picks the descriptor passed
 * with it.
 */
public final class AlbumHolder extends ViewHolderModel {
    // Property descriptors passed to the view delegates below.
    public static final KProperty[] properties = {PropertyReferences.property(AlbumHolder.class, "tvTitle", "getTvTitle()Landroid/widget/TextView;", 0), PropertyReferences.property(AlbumHolder.class, "ivThumbnail", "getIvThumbnail()Landroid/widget/ImageView;", 0), PropertyReferences.property(AlbumHolder.class, "tvCount", "getTvCount()Landroid/widget/TextView;", 0), PropertyReferences.property(AlbumHolder.class, "root", "getRoot()Landroidx/constraintlayout/widget/ConstraintLayout;", 0)};

    public final ValueDelegate count = createDelegate(R.id.tvCount);

    public final ValueDelegate root = createDelegate(R.id.rootLayout);

    public final ValueDelegate thumbnail = createDelegate(R.id.ivThumbnail);

    public final ValueDelegate title = createDelegate(R.id.tvName);

}
