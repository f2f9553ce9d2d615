/*
 * Epoxy model that binds one PlanEvent into a ServiceHolder tile. The controller sets service,
 * style and clickListener before the model is added. bindService then writes them onto the
 * holder's container, icon, title and badge, and style chooses the title text, appearance, line
 * count and container orientation. equals and hashCode cover service, style and only whether a
 * listener is set, and the pre- and post-bind hooks check that this state did not change after the
 * model was added.
 */
package service;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import models.PlanEvent;

import ixvelio.app.remove.R;

public final class ServiceEpoxyModel extends EpoxyModelWithHolder<ServiceHolder> implements GeneratedModel<ServiceHolder> {
   public View.OnClickListener clickListener;
   public PlanEvent service;
   /**
    * Starts as SMALL; any value other than MEDIUM, null included, takes the small branch in
    * bindService.
    */
   public ServiceStyle style;

   public ServiceEpoxyModel() {
      this.style = ServiceStyle.SMALL;
   }

   @Override
   public final void addTo(EpoxyController controller) {
      // Debug validation after super.addTo records the model state so that handlePreBind and
      // handlePostBind can detect later changes.
      super.addTo(controller);
      this.addWithDebugValidation(controller);
   }

   @Override
   protected final ServiceHolder createNewHolder(ViewParent parent) {
      return new ServiceHolder();
   }

   @Override
   public final void bind(ServiceHolder holder) {
      this.bindService(holder);
   }

   /**
    * Requires holder.bindView to have set container and the service field to be set; if either is
    * missing, an UninitializedPropertyAccessException is thrown.
    */
   public final void bindService(ServiceHolder holder) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      View container = holder.container;
      if (container == null) {
         Intrinsics.throwUninitializedPropertyAccessException("container");
         throw null;
      }

      container.setOnClickListener(this.clickListener);
      // In the holder's property array, index 1 is icon and index 2 is badge; index 0 is title,
      // which getTitle reads.
      KProperty[] properties = ServiceHolder.$$delegatedProperties;
      KProperty iconProperty = properties[1];
      ImageView icon = (ImageView)holder.icon.getValue(holder, iconProperty);
      icon.setImageResource(this.getService().iconRes);
      // MEDIUM uses titleRes, the bold style, up to two lines and a horizontal container
      // (orientation 0). Every other style uses nameRes, the small bold style, one line and a
      // vertical container (orientation 1).
      if (this.style == ServiceStyle.MEDIUM) {
         holder.getTitle().setText(this.getService().titleRes);
         holder.getTitle().setTextAppearance(R.style.text_bold);
         holder.getTitle().setMaxLines(2);
         View mediumContainer = holder.container;
         if (mediumContainer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("container");
            throw null;
         }

         ((LinearLayout)mediumContainer).setOrientation(0);
      } else {
         holder.getTitle().setTextAppearance(R.style.text_bold_small);
         holder.getTitle().setText(this.getService().nameRes);
         holder.getTitle().setMaxLines(1);
         View smallContainer = holder.container;
         if (smallContainer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("container");
            throw null;
         }

         ((LinearLayout)smallContainer).setOrientation(1);
      }

      TextView badge = (TextView)holder.badge.getValue(holder, properties[2]);
      int visibility;
      // Only the "remove_object" service shows the badge; INVISIBLE keeps the badge's
      // space so tiles stay aligned.
      if (Intrinsics.areEqual(this.getService().toolId, "remove_object")) {
         visibility = View.VISIBLE;
      } else {
         visibility = View.INVISIBLE;
      }

      badge.setVisibility(visibility);
      int colorRes;
      // The check uses equals, so only PlanEvent.HIGHLIGHTED gets blue_500 and every other service
      // gets the brand colour.
      if (Intrinsics.areEqual(this.getService(), PlanEvent.HIGHLIGHTED)) {
         colorRes = R.color.blue_500;
      } else {
         colorRes = R.color.brand;
      }

      TextView title = holder.getTitle();
      View colorContainer = holder.container;
      if (colorContainer == null) {
         Intrinsics.throwUninitializedPropertyAccessException("container");
         throw null;
      }

      // The colour resource is resolved against the container's context.
      Context context = colorContainer.getContext();
      title.setTextColor(ContextCompat.getColor(context, colorRes));
   }

   public final PlanEvent getService() {
      PlanEvent service = this.service;
      if (service != null) {
         return service;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("service");
         throw null;
      }
   }

   @Override
   public final boolean equals(Object o) {
      if (o == this) {
         return true;
      }
      if (!(o instanceof ServiceEpoxyModel)) {
         return false;
      }
      if (!super.equals(o)) {
         return false;
      }
      ServiceEpoxyModel other = (ServiceEpoxyModel)o;
      // Both comparisons are null-safe, so two null services or two null styles count as equal.
      if (this.service != null ? !this.service.equals(other.service) : other.service != null) {
         return false;
      }
      if (this.style != null ? !this.style.equals(other.style) : other.style != null) {
         return false;
      }
      // Listeners are compared only by presence, so replacing one non-null listener with another
      // leaves the models equal.
      return (this.clickListener == null) == (other.clickListener == null);
   }

   @Override
   public final int getDefaultLayout() {
      return R.layout.view_service;
   }

   @Override
   public final void handlePostBind(ServiceHolder holder, int position) {
      this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
   }

   @Override
   public final void handlePreBind(EpoxyViewHolder viewHolder, ServiceHolder holder, int position) {
      this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   @Override
   public final int hashCode() {
      // The four steps that add 0 change nothing. With super hash h, service hash s, style hash t
      // and a listener set, the result is ((h*31^5 + s)*31 + t)*31 + 1.
      int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
      int serviceHash;
      PlanEvent service = this.service;
      if (service != null) {
         serviceHash = service.hashCode();
      } else {
         serviceHash = 0;
      }

      result = (result + serviceHash) * 31;
      int styleHash = 0;
      ServiceStyle style = this.style;
      if (style != null) {
         styleHash = style.hashCode();
      }

      return (result + styleHash) * 31 + (this.clickListener != null ? 1 : 0);
   }

   /**
    * Returns this typed as ServiceEpoxyModel so the call can be chained.
    */
   @Override
   public final ServiceEpoxyModel id(long id) {
      super.id(id);
      return this;
   }

   @Override
   public final String toString() {
      return "ServiceEpoxyModel_{service=" + this.service + ", style=" + this.style + ", clickListener=" + this.clickListener + "}" + super.toString();
   }

   /**
    * Clears nothing, because the next bind overwrites every property that bindService sets.
    */
   @Override
   public final void unbind(ServiceHolder holder) {
   }
}
