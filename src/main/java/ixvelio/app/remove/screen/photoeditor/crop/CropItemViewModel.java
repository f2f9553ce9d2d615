/*
 * An Epoxy model for one crop menu row, built in code rather than from a layout. The controller
 * configures it through chained setters, and addTo rejects it unless a title was set. bind copies
 * the values into a CropItemView, copying only the changed ones when there is a previous model,
 * and handlePostBind then applies them to the icon, text, selection and click handler. equals and
 * hashCode look only at whether a listener is present.
 */
package ixvelio.app.remove.screen.photoeditor.crop;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import hashing.HashUtils;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import app.binding.VideoThumbnailBinding;

import java.util.BitSet;

public final class CropItemViewModel extends EpoxyModel implements GeneratedModel {

	public String title;

	public int icon = 0;
	public boolean itemSelected = false;

	public View.OnClickListener clickListener = null;

	/**
	 * Bit 0 records that title(...) was called, even with null, and addTo checks it.
	 */
	public final BitSet assignedFlags = new BitSet(4);

	public final CropItemViewModel id(CharSequence id) {
		super.id(id);
		return this;
	}

	public final CropItemViewModel icon(int icon) {
		// onMutation lets Epoxy validation catch a change made after the model was added to a
		// controller.
		onMutation();
		this.icon = icon;
		return this;
	}

	public final CropItemViewModel title(String title) {
		this.assignedFlags.set(0);
		onMutation();
		this.title = title;
		return this;
	}

	public final CropItemViewModel itemSelected(boolean itemSelected) {
		onMutation();
		this.itemSelected = itemSelected;
		return this;
	}

	public final CropItemViewModel clickListener(View.OnClickListener clickListener) {
		onMutation();
		this.clickListener = clickListener;
		return this;
	}

	@Override
	public final View buildView(ViewGroup viewGroup) {
		View view = new CropItemView(viewGroup.getContext());
		// -2 is WRAP_CONTENT for both width and height.
		view.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
		return view;
	}

	@Override
	public final void handlePostBind(Object obj, int position) {
		CropItemView cropItemView = (CropItemView) obj;
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
		Number number = cropItemView.icon;
		// Only a positive icon is applied. For example, the model's default 0 or the view's
		// starting -1 makes number null, so setImageResource is skipped and the image view keeps
		// what it had.
		if ((number.intValue() > 0 ? 1 : 0) == 0) {
			number = null;
		}
		VideoThumbnailBinding binding = cropItemView.binding;
		if (number != null) {
			int intValue = number.intValue();
			((AppCompatImageView) binding.thumbnail_background).setImageResource(intValue);
		}
		((TextView) binding.thumbnail).setText(cropItemView.getTitle());
		ConstraintLayout constraintLayout = (ConstraintLayout) binding.videoView;
		constraintLayout.setSelected(cropItemView.itemSelected);
		// The listener goes on the root layout, so a tap anywhere in the row triggers it.
		constraintLayout.setOnClickListener(cropItemView.clickListener);
	}

	@Override
	public final void handlePreBind(EpoxyViewHolder holder, Object item, int position) {
		CropItemView cropItemView = (CropItemView) item;
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	}

	@Override
	public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
		// Returning the full span count makes each row fill a whole grid row.
		return totalSpanCount;
	}

	@Override
	public final int getViewType() {
		return 0;
	}

	@Override
	public final void addTo(EpoxyController controller) {
		super.addTo(controller);
		addWithDebugValidation(controller);
		// super.addTo has already added the model, so a missing title throws during the
		// controller's build.
		if (!this.assignedFlags.get(0)) {
			throw new IllegalStateException("A value is required for setTitle");
		}
	}

	@Override
	public final void bind(Object view) {
		CropItemView cropItemView = (CropItemView) view;
		cropItemView.setIcon(this.icon);
		cropItemView.setClickListener(this.clickListener);
		cropItemView.setItemSelected(this.itemSelected);
		cropItemView.setTitle(this.title);
	}

	@Override
	public final void bind(Object item, EpoxyModel previousModel) {
		CropItemView cropItemView = (CropItemView) item;
		// With no previous CropItemViewModel to diff against, every value is copied.
		if (!(previousModel instanceof CropItemViewModel)) {
			cropItemView.setIcon(this.icon);
			cropItemView.setClickListener(this.clickListener);
			cropItemView.setItemSelected(this.itemSelected);
			cropItemView.setTitle(this.title);
			return;
		}
		CropItemViewModel previous = (CropItemViewModel) previousModel;
		int newIcon = this.icon;
		if (newIcon != previous.icon) {
			cropItemView.setIcon(newIcon);
		}
		View.OnClickListener onClickListener = this.clickListener;
		// The listener is replaced only when its presence changes, matching equals; a different
		// non-null listener leaves the old one on the view.
		if ((onClickListener == null) != (previous.clickListener == null)) {
			cropItemView.setClickListener(onClickListener);
		}
		boolean newSelected = this.itemSelected;
		if (newSelected != previous.itemSelected) {
			cropItemView.setItemSelected(newSelected);
		}
		String str = this.title;
		String str2 = previous.title;
		if (str != null ? !str.equals(str2) : str2 != null) {
			cropItemView.setTitle(this.title);
		}
	}

	@Override
	public final int getDefaultLayout() {
		// buildView creates the view in code, so there is no layout resource to return.
		throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof CropItemViewModel)) {
			return false;
		}
		if (!super.equals(obj)) {
			return false;
		}
		CropItemViewModel cropItemViewModel = (CropItemViewModel) obj;
		cropItemViewModel.getClass();
		String str = this.title;
		String str2 = cropItemViewModel.title;
		if (str != null ? !str.equals(str2) : str2 != null) {
			return false;
		}
		if (this.icon != cropItemViewModel.icon) {
			return false;
		}
		if (this.itemSelected != cropItemViewModel.itemSelected) {
			return false;
		}
		// Two models that differ only in which non-null listener they hold count as equal.
		return (this.clickListener == null) == (cropItemViewModel.clickListener == null);
	}

	@Override
	public final int hashCode() {
		int d = HashUtils.hash(super.hashCode(), 31,0,31,0,31,0,31,0,31);
		String str = this.title;
		// This uses the same fields as equals, folded with 31. For example, a null title, icon 0,
		// not selected and no listener give 31^3 times d.
		return ((((((d + (str != null ? str.hashCode() : 0)) * 31) + this.icon) * 31) + (this.itemSelected ? 1 : 0)) * 31) + (this.clickListener != null ? 1 : 0);
	}

	@Override
	public final EpoxyModel id(long id) {
		super.id(id);
		return this;
	}

	@Override
	public final String toString() {
		return "CropItemViewModel_{title_String=" + this.title + ", icon_Int=" + this.icon + ", itemSelected_Boolean=" + this.itemSelected + ", clickListener_OnClickListener=" + this.clickListener + "}" + super.toString();
	}

	/**
	 * When the row is unbound, this drops the listener reference held by the view.
	 */
	@Override
	public final void unbind(Object view) {
		((CropItemView) view).setClickListener(null);
	}

	
}
