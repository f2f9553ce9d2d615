/*
 * A row view for one crop option. It inflates the item layout into itself, keeps a binding to its
 * icon, title and root, and stores the title, icon, selection and click listener. The setters only
 * store values; CropItemViewModel binds them and then pushes them into the binding in
 * handlePostBind.
 */
package ixvelio.app.remove.screen.photoeditor.crop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.VideoThumbnailBinding;

import ixvelio.app.remove.R;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

public final class CropItemView extends FrameLayout {

	public final VideoThumbnailBinding binding;

	public String title;

	public int icon;
	public boolean itemSelected;

	public View.OnClickListener clickListener;

	public CropItemView(Context context) {
		super(context,null);
		Intrinsics.checkNotNullParameter(context, "context");
		// The layout is inflated with attachToRoot false and then added explicitly, so the
		// inflated root is the view handed to the binding below.
		View view = LayoutInflater.from(context).inflate(R.layout.editor_crop_item_view, this, false);

		addView(view);
		// i holds the ID being looked up, so the exception can name whichever child is missing.
		int i = R.id.icon;
		AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.icon);
		if (appCompatImageView != null) {
			ConstraintLayout constraintLayout = (ConstraintLayout) view;
			i = R.id.title;
			TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.title);
			if (textView != null) {
				binding = new VideoThumbnailBinding(constraintLayout, appCompatImageView, constraintLayout, textView, 3);
				// -1 means no icon, because handlePostBind only applies positive resource IDs.
				icon = -1;
				return;
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
	}

	public final void setTitle(String str) {
		Intrinsics.checkNotNullParameter(str, "<set-?>");
		title = str;
	}

	public final void setIcon(int value) {icon = value;}
	public final void setItemSelected(boolean value) {itemSelected = value;}

	public final void setClickListener(View.OnClickListener onClickListener) {clickListener = onClickListener;}

	public final View.OnClickListener getClickListener() {return clickListener;}

	public final int getIcon() {return  icon;}

	/**
	 * This throws if setTitle has not run yet, since title starts as null.
	 */
	public final String getTitle() {
		String res = title;
		if (res == null) {
			Intrinsics.throwUninitializedPropertyAccessException("title");
			throw null;
		}
		return res;
	}
	
}
