/*
 * Describes one AddColorItemView for an Epoxy controller. The view is built in code rather than
 * from a layout resource, and it fills a whole grid row. Equality and hash look only at whether a
 * click listener is set, so replacing one non-null listener with another is not a model change.
 * bind copies the listener into the view's field, handlePostBind attaches it to the card, and
 * unbind clears the field.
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

public final class AddColorItemViewModel 
	extends EpoxyModel<AddColorItemView> 
	implements GeneratedModel<AddColorItemView> {

	public View.OnClickListener clickListener = null;

	public final AddColorItemViewModel id(CharSequence id) {
		super.id(id);
		return this;
	}

	public final AddColorItemViewModel clickListener(View.OnClickListener clickListener) {
		// onMutation lets Epoxy reject changes made after the model has been added to a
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
	public void bind(AddColorItemView addColorItemView) {
		addColorItemView.setClickListener(this.clickListener);
	}

	@Override
	public void bind(AddColorItemView addColorItemView, EpoxyModel epoxyModel) {
		if(!(epoxyModel instanceof AddColorItemViewModel)) {
			bind(addColorItemView);
			return;
		}

		AddColorItemViewModel previousModel = ((AddColorItemViewModel) epoxyModel);
		View.OnClickListener onClickListener = this.clickListener;
		// On a rebind, the view's listener is replaced only when its presence changes, from null
		// to set or back. When both are set, the earlier listener stays on the view.
		if((onClickListener == null) != (previousModel.clickListener == null)) {
			addColorItemView.setClickListener(onClickListener);
		}
	}

	@Override
	public View buildView(ViewGroup parent) {
		Context context = parent.getContext();
		Intrinsics.checkNotNullParameter(context, "context");
		AddColorItemView addColorItemView = new AddColorItemView(context, null);
		// -2 is WRAP_CONTENT for both width and height.
		addColorItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
		return addColorItemView;
	}

	@Override
	public boolean equals(Object obj) {
		if((obj == this) == true) {
			return true;
		}

		if(!(obj instanceof AddColorItemViewModel) == true) {
			return false;
		}

		if(!super.equals(obj)) {
			return false;
		}

		AddColorItemViewModel other = (AddColorItemViewModel) obj;
		other.getClass();
		// Listeners are compared by presence only, which matches hashCode.
		return (this.clickListener == null) == (other.clickListener == null);
	}

	@Override
	public int getDefaultLayout() {
		throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
	}

	@Override
	public int getSpanSize(int totalSpanCount, int position, int itemCount) {
		// Returning the total span count makes the item take the full row of a grid.
		return totalSpanCount;
	}

	@Override
	public int getViewType() {
		return 0;
	}

	@Override
	public void handlePostBind(AddColorItemView addColorItemView, int position) {
		// Fails if the model's state changed while bind ran. After that check, the listener stored
		// on the view becomes the card's real click handler.
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
		addColorItemView.setOnClickListener(addColorItemView.getClickListener());
	}

	@Override
	public void handlePreBind(EpoxyViewHolder epoxyViewHolder, AddColorItemView addColorItemView, int position) {
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	}

	@Override 
	public int hashCode() {
		// For a super hash h, the result is h·31⁵ + 1 when a listener is set and h·31⁵ when it is
		// not.
		int hashCode = ((((super.hashCode() * 31)) * 31) * 31) * 31;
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
		String str = "AddColorItemViewModel_{clickListener_OnClickListener=" + this.clickListener + "}";
		return str + super.toString();
	}

	@Override
	public void unbind(AddColorItemView addColorItemView) {
		// Only the stored field is cleared here; the card's own click handler is not touched.
		addColorItemView.setClickListener(null);
	}
}
