/*
 * View holder for one service tile. The title, icon and badge views come from ValueDelegate fields
 * created from view ids, and each delegate is read with its matching entry in the static property
 * array. bindView stores the item view as both view and container.
 */
package service;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import ixvelio.app.remove.R;
import ixvelio.app.remove.util.ValueDelegate;
import ixvelio.app.remove.util.ViewHolderModel;

public final class ServiceHolder extends ViewHolderModel {
   /**
    * Order matters: getTitle reads index 0, and ServiceEpoxyModel reads index 1 as icon and index
    * 2 as badge.
    */
   public static final KProperty[] $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(ServiceHolder.class, "title", "getTitle()Landroid/widget/TextView;", 0)), Reflection.property1(new PropertyReference1Impl(ServiceHolder.class, "icon", "getIcon()Landroid/widget/ImageView;", 0)), Reflection.property1(new PropertyReference1Impl(ServiceHolder.class, "badge", "getBadge()Landroid/widget/TextView;", 0))};
   /**
    * Null until bindView runs; the model throws if it binds before that.
    */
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
   public final void bindView(View itemView) {
      Intrinsics.checkNotNullParameter(itemView, "itemView");
      this.view = itemView;
      this.container = itemView;
   }

   /**
    * Casts the delegate's value, so a view under tvServiceLabel that is not a TextView throws
    * ClassCastException.
    */
   public final TextView getTitle() {
      KProperty property = $$delegatedProperties[0];
      return (TextView)this.title.getValue(this, property);
   }
}
