/*
 * Coroutine body that shows a dialog from the image picker, using the activity's fragment manager
 * and two ImagePickerActions bound to the activity. create ignores the value passed to it, so no
 * scope or state is kept. invoke runs the body at once without suspending.
 */
package ixvelio.app.remove.screen.picker;

import androidx.fragment.app.FragmentManager;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import navigation.ActivityIntents;

import kotlinx.coroutines.CoroutineScope;

import prompts.PromptDialog;

public final class ImagePickerSetupCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ImagePickerActivity activity;

    public ImagePickerSetupCollector(ImagePickerActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The incoming value is dropped, because the body needs only the activity.
        return new ImagePickerSetupCollector(activity, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        ImagePickerSetupCollector collector = (ImagePickerSetupCollector) create((CoroutineScope) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(result);
        int marker = PromptDialog.MARKER;
        ImagePickerActivity activity = this.activity;
        // Must run while the activity's fragment manager can still show dialogs.
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
        // The two actions use variants 2 and 3 on the same activity; which dialog choice triggers
        // each is decided inside showDialog.
        ActivityIntents.showDialog(supportFragmentManager, new ImagePickerActions(activity, 2), new ImagePickerActions(activity, 3));
        return Unit.INSTANCE;
    }
}
