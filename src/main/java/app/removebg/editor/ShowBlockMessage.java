/*
 * Puts the editor into its blocking loading state: it shows a loading title on the host activity,
 * shows the block view and hides the retry button. The message resource is resolved to a string,
 * and a null resource gives an empty title. It runs as a coroutine body launched by ObserveStatus
 * and never suspends.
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

public final class ShowBlockMessage extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Null means no message; a non-null value must be a valid string resource id, since getString
     * throws otherwise.
     */
    public final Integer messageRes;
    public final RemoveBackgroundMainEditorFragment fragment;

    public ShowBlockMessage(Integer num, RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment, Continuation continuation) {
        super(2, continuation);
        this.messageRes = num;
        this.fragment = removeBackgroundMainEditorFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The coroutine scope argument is ignored; only the stored message and fragment carry over
        // to the new instance.
        return new ShowBlockMessage(this.messageRes, this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ShowBlockMessage item = (ShowBlockMessage) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        item.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Integer num = this.messageRes;
        String string = num != null ? this.fragment.getString((num.intValue())) : null;
        if (string == null) {
            string = "";
        }
        RemoveBackgroundMainEditorFragment fragment = this.fragment;
        FragmentActivity activity = fragment.getActivity();
        // Only a BaseActivity host can show the titled loading; for any other activity, or none,
        // this step is skipped but the block view is still shown.
        BaseActivity activity2 = activity instanceof BaseActivity ? (BaseActivity) activity : null;
        if (activity2 != null) {
            activity2.showLoadingWithTitle(string);
        }
        FragmentBinding fragmentBinding = fragment.binding;
        // binding must be non-null here; checkNotNull throws if the view was already torn down
        // before this ran.
        Intrinsics.checkNotNull(fragmentBinding);
        View view = fragmentBinding.blockView;
        Intrinsics.checkNotNullExpressionValue(view, "blockView");
        view.setVisibility(View.VISIBLE);
        FragmentBinding fragmentBinding2 = this.fragment.binding;
        Intrinsics.checkNotNull(fragmentBinding2);
        View btnRetry = fragmentBinding2.btnRetry;
        Intrinsics.checkNotNullExpressionValue(btnRetry, "btnRetry");
        // GONE rather than INVISIBLE, so the retry button takes no layout space while loading is
        // shown.
        btnRetry.setVisibility(View.GONE);
        return Unit.INSTANCE;
    }
}
