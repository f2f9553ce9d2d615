package service;

import android.view.View;

import com.inmobi.ads.R;

import ek.u_2;

import nk.h_2;

import ixvelio.app.remove.util.ValueDelegate;
import ixvelio.app.remove.util.ViewHolderModel;

/**
 * Holder for a simple service row that binds the item view and resolves title, label and icon
 * views lazily through delegates keyed by view ids.
 */
public final class SimpleServiceHolder extends ViewHolderModel {
   /**
    * Entry order must match the delegate fields: index 0 is title, 1 is label, 2 is icon.
    */
   public static final u_2[] $$delegatedProperties = new u_2[]{h_2.i(SimpleServiceHolder.class, "title", "getTitle()Landroid/widget/TextView;", 0), h_2.i(SimpleServiceHolder.class, "label", "getLabel()Landroid/widget/TextView;", 0), h_2.i(SimpleServiceHolder.class, "icon", "getIcon()Landroid/widget/ImageView;", 0)};
   public View container;
   public final ValueDelegate title;
   public final ValueDelegate label;
   public final ValueDelegate icon;

   public SimpleServiceHolder() {
      super();
      // Title and icon ids come from the com.inmobi.ads R class while label comes from the app R
      // class.
      this.title = ViewHolderModel.createDelegate(R.id.text);
      this.label = ViewHolderModel.createDelegate(ixvelio.app.remove.R.id.label);
      this.icon = ViewHolderModel.createDelegate(R.id.icon);
   }

   @Override
   public final void a(View itemView) {
      tc.d_2.i(itemView, "itemView");
      this.view = itemView;
      // The whole item view doubles as the container, so clicks and layout changes apply to the
      // entire row.
      this.container = itemView;
   }
}
