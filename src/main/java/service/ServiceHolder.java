package service;

import android.view.View;
import android.widget.TextView;

import ek.u_2;

import nk.h_2;

import ixvelio.app.remove.R;
import ixvelio.app.remove.util.ValueDelegate;
import ixvelio.app.remove.util.ViewHolderModel;

/**
 * Holder for a service tile; the container stays null until a() runs, and binding before that
 * throws.
 */
public final class ServiceHolder extends ViewHolderModel {
   /**
    * Callers index this array directly: 0 is title, 1 is icon, 2 is badge, so reordering breaks
    * ServiceEpoxyModel.bindService.
    */
   public static final u_2[] $$delegatedProperties = new u_2[]{h_2.i(ServiceHolder.class, "title", "getTitle()Landroid/widget/TextView;", 0), h_2.i(ServiceHolder.class, "icon", "getIcon()Landroid/widget/ImageView;", 0), h_2.i(ServiceHolder.class, "badge", "getBadge()Landroid/widget/TextView;", 0)};
   public View container;
   public final ValueDelegate title;
   public final ValueDelegate icon;
   public final ValueDelegate badge;

   public ServiceHolder() {
      super();
      this.title = ViewHolderModel.createDelegate(R.id.tvServiceLabel);
      this.icon = ViewHolderModel.createDelegate(R.id.ivServiceIcon);
      this.badge = ViewHolderModel.createDelegate(R.id.tvNewBadge);
   }

   @Override
   public final void a(View itemView) {
      tc.d_2.i(itemView, "itemView");
      this.view = itemView;
      // Stored separately from view so bindService can cast it to LinearLayout; the root of the
      // layout must therefore be a LinearLayout.
      this.container = itemView;
   }

   public final TextView getTitle() {
      u_2 property = $$delegatedProperties[0];
      return (TextView)this.title.getValue(this, property);
   }
}
