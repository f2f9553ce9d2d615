/*
 * Horizontal layout that inflates the snack message layout and binds its icon, message text,
 * action button and card. It offers setters for the color, icon, message and close action. The
 * constructor throws a NullPointerException naming the first child ID it cannot find.
 */
package app.overlay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.binding.ImageOverlayBinding;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.R;

public final class SnackMessageView extends LinearLayout {
	public static final int DEFAULT_VALUE;
	public final ImageOverlayBinding binding;

	public SnackMessageView(FragmentActivity context) {
		super(context);
		Intrinsics.checkNotNullParameter(context, "context");
		// Inflated without attaching, then added through addView, so the inflated root becomes the
		// only child of this layout.
		View root = LayoutInflater.from(context).inflate(R.layout.snack_message_view, this, false);
		addView(root);
		// missingId is moved forward before each lookup, so when a lookup fails it holds the ID of
		// the view that was missing.
		int missingId = R.id.tsbIcon;
		AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.tsbIcon);
		if (image != null) {
			missingId = R.id.tsbMessage;
			TextView topView = (TextView) ViewBindings.findChildViewById(root, R.id.tsbMessage);
			if (topView != null) {
				missingId = R.id.tsbPrimaryAction;
				AppCompatImageButton middleView = (AppCompatImageButton) ViewBindings.findChildViewById(root, R.id.tsbPrimaryAction);
				if (middleView != null) {
					missingId = R.id.tsbRoot;
					CardView bottomView = (CardView) ViewBindings.findChildViewById(root, R.id.tsbRoot);
					if (bottomView != null) {
						binding = new ImageOverlayBinding((FrameLayout) root, image, topView, middleView, bottomView);
						return;
					}
				}
			}
		}
		String resourceName = root.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	public final void setColor(int color) {
		// color is a color resource ID, resolved through the context before it is applied to the
		// card.
		CardView bottomView = (CardView) binding.bottomView;
		Context context = getContext();
		bottomView.setCardBackgroundColor(ContextCompat.getColor(context, color));
	}

	public final void setIcon(int icon) {
		((AppCompatImageView) binding.image).setImageResource(icon);
	}

	public final void setMessage(CharSequence message) {
		Intrinsics.checkNotNullParameter(message, "message");
		((TextView) binding.topView).setText(message);
	}

	/**
	 * The close action goes on the primary action button (tsbPrimaryAction); a later call replaces
	 * the earlier click listener.
	 */
	public final void setOnClosePressedListener(Function0 onClose) {
		Intrinsics.checkNotNullParameter(onClose, "onClose");
		((AppCompatImageButton) binding.middleView).setOnClickListener(v -> onClose.invoke());
	}

	static {
		DEFAULT_VALUE = 0;
	}
}
