/*
 * A coroutine body that ends a blocking phase on the edit-background screen: it dismisses the
 * host's loading dialog when the host is a BaseActivity, then hides the fragment's blockView.
 * invoke builds a fresh instance with create and runs invokeSuspend at once. The body never
 * suspends, so the work finishes inside that call.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.base.BaseActivity;
import ixvelio.app.remove.databinding.FragmentEditBackgroundBinding;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;

public final class HideBlockViewContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EditBackgroundFragment fragment;

    public HideBlockViewContinuation(EditBackgroundFragment editBackgroundFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = editBackgroundFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new HideBlockViewContinuation(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        HideBlockViewContinuation hideBlockViewContinuation = (HideBlockViewContinuation) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        hideBlockViewContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, before any view is touched.
        ResultKt.throwOnFailure(obj);
        EditBackgroundFragment editBackgroundFragment = this.fragment;
        FragmentActivity activity = editBackgroundFragment.getActivity();
        BaseActivity baseActivity;
        if (activity instanceof BaseActivity) {
            baseActivity = (BaseActivity) activity;
        } else {
            baseActivity = null;
        }
        // A host that is not a BaseActivity, or a detached fragment whose getActivity is null,
        // skips the dialog step but still hides blockView.
        if (baseActivity != null) {
            baseActivity.dismissLoadingDialog();
        }
        FragmentEditBackgroundBinding binding = editBackgroundFragment.binding;
        // Throws if the view binding is null, so this must run while the fragment's view exists.
        Intrinsics.checkNotNull(binding);
        View blockView = binding.blockView;
        blockView.setVisibility(View.GONE);
        return Unit.INSTANCE;
    }
}
