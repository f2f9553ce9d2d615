/*
 * Holder with title, label and icon views, each held by a ValueDelegate created from a view id.
 * bindView records the item view as both view and container.
 */
package service;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import ixvelio.app.remove.util.ValueDelegate;
import ixvelio.app.remove.util.ViewHolderModel;

public final class SimpleServiceHolder extends ViewHolderModel {
   /**
    * Index 0 is title, 1 is label and 2 is icon, and each delegate's getValue must receive its
    * matching entry.
    */
   public static final KProperty[] $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(SimpleServiceHolder.class, "title", "getTitle()Landroid/widget/TextView;", 0)), Reflection.property1(new PropertyReference1Impl(SimpleServiceHolder.class, "label", "getLabel()Landroid/widget/TextView;", 0)), Reflection.property1(new PropertyReference1Impl(SimpleServiceHolder.class, "icon", "getIcon()Landroid/widget/ImageView;", 0))};
   /**
    * Null until bindView runs, because the constructor leaves it unset.
    */
   public View container;
   public final ValueDelegate title;
   public final ValueDelegate label;
   public final ValueDelegate icon;

   public SimpleServiceHolder() {
      super();
      // Title, label and icon are the views with the ids text, label and icon.
      this.title = ViewHolderModel.createDelegate(ixvelio.app.remove.R.id.text);
      this.label = ViewHolderModel.createDelegate(ixvelio.app.remove.R.id.label);
      this.icon = ViewHolderModel.createDelegate(ixvelio.app.remove.R.id.icon);
   }

   @Override
   public final void bindView(View itemView) {
      Intrinsics.checkNotNullParameter(itemView, "itemView");
      // view and container end up holding the same itemView.
      this.view = itemView;
      this.container = itemView;
   }
}
