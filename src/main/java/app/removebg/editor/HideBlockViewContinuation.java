/*
 * Coroutine body that ends a blocking phase on the editor fragment. It dismisses the loading
 * dialog when the host activity is a BaseActivity, then hides the fragment's blockView. create
 * makes a fresh instance for each run, and invoke runs the body at once with Unit, so no
 * suspension occurs.
 */
package app.removebg.editor;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.base.BaseActivity;
import app.binding.FragmentBinding;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

public final class HideBlockViewContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RemoveBackgroundMainEditorFragment fragment;

    public HideBlockViewContinuation(RemoveBackgroundMainEditorFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new HideBlockViewContinuation(fragment, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        RemoveBackgroundMainEditorFragment fragment = this.fragment;
        FragmentActivity activity = fragment.getActivity();
        BaseActivity baseActivity = null;
        // getActivity may return null or another activity type; either way baseActivity stays null
        // and the dismissal is skipped.
        if ((activity instanceof BaseActivity)) {
            baseActivity = (BaseActivity) activity;
        }
        if (baseActivity != null) {
            baseActivity.dismissLoadingDialog();
        }
        FragmentBinding binding = fragment.binding;
        // Unlike a missing activity, a missing binding is not tolerated and throws
        // NullPointerException.
        Intrinsics.checkNotNull(binding);
        View blockView = binding.blockView;
        Intrinsics.checkNotNullExpressionValue(blockView, "blockView");
        // GONE removes the view from layout as well as hiding it.
        blockView.setVisibility(View.GONE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object value, Object value2) {
        // The scope argument is cast but not stored; only the fragment carries over.
        HideBlockViewContinuation continuation = (HideBlockViewContinuation) create((CoroutineScope) value, (Continuation) value2);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }
}
