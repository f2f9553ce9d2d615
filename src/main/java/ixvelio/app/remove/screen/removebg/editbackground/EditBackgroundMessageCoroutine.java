/*
 * A suspend block that puts the edit-background screen into a busy state. It turns an optional
 * string resource into a title, asks the host activity to show a loading indicator with that
 * title, and makes the fragment's blocking overlay visible. create copies the resource id and
 * fragment into a new instance, and invoke runs that instance's body once and returns Unit.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.base.BaseActivity;
import ixvelio.app.remove.databinding.FragmentEditBackgroundBinding;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class EditBackgroundMessageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	public final Integer stringResId;
	public final EditBackgroundFragment fragment;

	public EditBackgroundMessageCoroutine(Integer num, EditBackgroundFragment bgEditorFragment, Continuation continuation) {
		super(2, continuation);
		this.stringResId = num;
		this.fragment = bgEditorFragment;
	}

	@Override 
	public final Continuation create(Object obj, Continuation continuation) {
		return new EditBackgroundMessageCoroutine(this.stringResId, this.fragment, continuation);
	}

	@Override 
	public final Object invoke(Object obj, Object obj2) {
		EditBackgroundMessageCoroutine coroutine = 
				(EditBackgroundMessageCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
		Unit unit = Unit.INSTANCE;
		coroutine.invokeSuspend(unit);
		return unit;
	}

	@Override 
	public final Object invokeSuspend(Object obj) {
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		// Rethrows if the coroutine was resumed with a failure result.
		ResultKt.throwOnFailure(obj);
		Integer num = this.stringResId;
		EditBackgroundFragment fragment = this.fragment;
		String resolveTitle = null;
		if(num != null) {
			// getString needs the fragment to be attached and the id to exist; otherwise it
			// throws.
			resolveTitle = fragment.getString(num.intValue());
		}

		if(resolveTitle == null) {
			// A null resource id gives an empty title, and the loader is still shown.
			resolveTitle = "";
		}

		FragmentActivity activity = fragment.getActivity();
		BaseActivity baseActivity = null;
		// If the host is not a BaseActivity, no loading indicator appears, but the overlay below
		// is still made visible.
		if(activity instanceof BaseActivity) {
			baseActivity = (BaseActivity) activity;
		}

		if(baseActivity != null) {
			baseActivity.showLoadingWithTitle(resolveTitle);
		}

		FragmentEditBackgroundBinding fragmentBinding = fragment.binding;
		// The view binding must still exist; once the fragment's view is gone this check throws
		// NullPointerException.
		Intrinsics.checkNotNull(fragmentBinding);
		View view = fragmentBinding.blockView;
		Intrinsics.checkNotNullExpressionValue(view, "blockView");
		view.setVisibility(View.VISIBLE);

		return Unit.INSTANCE;
	}
}
