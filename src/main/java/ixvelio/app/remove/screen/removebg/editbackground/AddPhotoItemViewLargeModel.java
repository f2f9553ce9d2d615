/*
 * Describes one AddPhotoItemViewLarge for an Epoxy controller. The view is built in code at full
 * parent width and fills a whole grid row. Equality and hash depend only on whether a click
 * listener is set. bind stores the listener on the view, handlePostBind makes it the card's click
 * handler after checking that the model did not change, and unbind clears the stored field.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.internal.Intrinsics;

public final class AddPhotoItemViewLargeModel 
	extends EpoxyModel<AddPhotoItemViewLarge> 
	implements GeneratedModel<AddPhotoItemViewLarge> {

	public View.OnClickListener clickListener = null;

	public final AddPhotoItemViewLargeModel id(CharSequence id) {
		super.id(id);
		return this;
	}

	public final AddPhotoItemViewLargeModel clickListener(View.OnClickListener clickListener) {
		// onMutation lets Epoxy refuse the change if this model has already been added to a
		// controller.
		onMutation();
		this.clickListener = clickListener;
		return this;
	}

	@Override 
	public void addTo(EpoxyController epoxyController) {
		super.addTo(epoxyController);
		addWithDebugValidation(epoxyController);
	}

	@Override 
	public void bind(AddPhotoItemViewLarge addPhotoItemViewLarge) {
		addPhotoItemViewLarge.setClickListener(this.clickListener);
	}

	@Override 
	public void bind(AddPhotoItemViewLarge addPhotoItemViewLarge, EpoxyModel epoxyModel) {
		if(!(epoxyModel instanceof AddPhotoItemViewLargeModel)) {
			bind(addPhotoItemViewLarge);
			return;
		}

		AddPhotoItemViewLargeModel previousModel = ((AddPhotoItemViewLargeModel) epoxyModel);
		View.OnClickListener onClickListener = this.clickListener;
		// The view's listener is swapped only when presence changes. With a listener set both
		// before and after, the view keeps the previous one.
		if((onClickListener == null) != (previousModel.clickListener == null)) {
			addPhotoItemViewLarge.setClickListener(onClickListener);
		}
	}

	@Override 
	public View buildView(ViewGroup parent) {
		Context context = parent.getContext();
		Intrinsics.checkNotNullParameter(context, "context");
		AddPhotoItemViewLarge addPhotoItemViewLarge = new AddPhotoItemViewLarge(context, null);
		// -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height, so the card spans its parent.
		addPhotoItemViewLarge.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
		return addPhotoItemViewLarge;
	}

	@Override 
	public boolean equals(Object obj) {
		if((obj == this) == true) {
			return true;
		}

		if(!(obj instanceof AddPhotoItemViewLargeModel) == true) {
			return false;
		}

		if(!super.equals(obj)) {
			return false;
		}

		AddPhotoItemViewLargeModel other = (AddPhotoItemViewLargeModel) obj;
		other.getClass();
		// Two models with different non-null listeners are equal here, consistent with hashCode.
		return (this.clickListener == null) == (other.clickListener == null);
	}

	@Override 
	public int getDefaultLayout() {
		throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
	}

	@Override 
	public int getSpanSize(int i, int i2, int i3) {
		// Returns the total span count, so the card always occupies a full grid row.
		return i;
	}

	@Override 
	public int getViewType() {
		return 0;
	}

	@Override 
	public void handlePostBind(AddPhotoItemViewLarge addPhotoItemViewLarge, int i) {
		// Throws if binding changed the model's state, then makes the stored listener the card's
		// click handler.
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
		addPhotoItemViewLarge.setOnClickListener(addPhotoItemViewLarge.getClickListener());
	}

	@Override 
	public void handlePreBind(EpoxyViewHolder epoxyViewHolder, AddPhotoItemViewLarge addPhotoItemViewLarge, int i) {
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
	}

	@Override 
	public int hashCode() {
		// Adding zeros leaves h·31⁴; the final step gives h·31⁵ + 1 with a listener or h·31⁵
		// without one.
		int hashCode = (((((super.hashCode() * 31) + 0) * 31) + 0) * 31 + 0) * 31;
		int i = 0;
		if(this.clickListener != null) {
			i = 1;
		}
		return (hashCode * 31) + i;
	}

	@Override 
	public EpoxyModel id(long j) {
		super.id(j);
		return this;
	}

	@Override 
	public String toString() {
		String str = "AddPhotoItemViewLargeModel_{clickListener_OnClickListener=" + this.clickListener + "}";
		return str + super.toString();
	}

	@Override 
	public void unbind(AddPhotoItemViewLarge addPhotoItemViewLarge) {
		// Clears only the stored field; the listener set on the card in handlePostBind is not
		// removed here.
		addPhotoItemViewLarge.setClickListener(null);
	}
}
