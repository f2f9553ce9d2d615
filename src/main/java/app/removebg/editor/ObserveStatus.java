/*
 * Reacts to each ProgressLoadingState it receives by showing or hiding the fragment's blocking
 * loading view. A non-null state launches ShowBlockMessage in the view lifecycle scope with the
 * state's message resource. A null state launches HideBlockViewContinuation instead. The UI work
 * runs in its own coroutine, so this body returns at once.
 */
package app.removebg.editor;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import ui.state.ProgressLoadingState;
import util.BooleanUtils;

import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

/**
 * The argument is the progress state; scope is passed into each copy made by create but is not
 * otherwise read here.
 */
public final class ObserveStatus extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final CoroutineScope scope;
    public final RemoveBackgroundMainEditorFragment fragment;

    public ObserveStatus(CoroutineScope coroutineScope, RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment, Continuation continuation) {
        super(2, continuation);
        this.scope = coroutineScope;
        this.fragment = removeBackgroundMainEditorFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ObserveStatus item = new ObserveStatus(this.scope, this.fragment, continuation);
        item.value = obj;
        return item;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The result of invokeSuspend is dropped and Unit is returned.
        ObserveStatus item = (ObserveStatus) create((ProgressLoadingState) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        item.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ProgressLoadingState progressLoadingState = (ProgressLoadingState) this.value;
        Unit unit = Unit.INSTANCE;
        RemoveBackgroundMainEditorFragment fragment = this.fragment;
        Unit launched;
        if (progressLoadingState != null) {
            Integer num = Integer.valueOf(progressLoadingState.messageRes);
            // A resource id of 0 means no message: it becomes null, which ShowBlockMessage turns
            // into an empty title.
            Integer messageRes = num.intValue() != 0 ? num : null;
            int classMarker = RemoveBackgroundMainEditorFragment.classMarker;
            // getViewLifecycleOwner throws if the fragment has no view, so this must run while the
            // view exists.
            LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
            Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "getViewLifecycleOwner(...)");
            // Because the job runs in the view lifecycle scope, it is cancelled when the view is
            // destroyed.
            BooleanUtils.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), null, 0, new ShowBlockMessage(messageRes, fragment, null), 3);
            launched = unit;
        } else {
            launched = null;
        }
        // launched is null only when the state was null, so exactly one of the two coroutines is
        // launched for each state.
        if (launched == null) {
            int classMarker = RemoveBackgroundMainEditorFragment.classMarker;
            LifecycleOwner viewLifecycleOwner2 = fragment.getViewLifecycleOwner();
            Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner2, "getViewLifecycleOwner(...)");
            BooleanUtils.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner2), null, 0, new HideBlockViewContinuation(fragment, null), 3);
        }
        return unit;
    }
}
