/*
 * Animation listener that detaches the snack bar's message view from its root once the animation
 * ends; start and repeat events are ignored.
 */
package app.overlay;

import android.view.ViewGroup;
import android.view.animation.Animation;

import kotlin.jvm.internal.Intrinsics;

public final class RemoveViewOnEndListener implements Animation.AnimationListener {
	public final SnackBar snackBar;

	public RemoveViewOnEndListener(SnackBar snackBar) {
		super();
		this.snackBar = snackBar;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		SnackBar snackBar = this.snackBar;
		ViewGroup rootView = snackBar.rootView;
		// If either field is still unset, Kotlin's uninitialized-property exception is thrown
		// naming that field, so the return is never reached.
		if (rootView == null) {
			Intrinsics.throwUninitializedPropertyAccessException("rootView");
			return;
		}
		SnackMessageView snackMessageView = snackBar.snackMessageView;
		if (snackMessageView == null) {
			Intrinsics.throwUninitializedPropertyAccessException("snackMessageView");
			return;
		}
		rootView.removeView(snackMessageView);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
