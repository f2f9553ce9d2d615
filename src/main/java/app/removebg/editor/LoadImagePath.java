/*
 * Handles a new image path by clearing the editor's maskState and then navigating to the
 * edit-background destination with that path. create stores the path on a fresh instance, and
 * invoke runs it at once and always returns Unit. A null path does nothing. If navigation fails,
 * the error is caught and logged instead of thrown.
 */
package app.removebg.editor;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.navigation.fragment.NavHostFragment;
import logging.AppLogger;

import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

/**
 * Each path gets its own instance from create, holding only the fragment and that path.
 */
public final class LoadImagePath extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object path;
    public final RemoveBackgroundMainEditorFragment fragment;

    public LoadImagePath(RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = removeBackgroundMainEditorFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LoadImagePath item = new LoadImagePath(this.fragment, continuation);
        item.path = obj;
        return item;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The result of invokeSuspend is discarded and Unit is returned directly.
        LoadImagePath item = (LoadImagePath) create((String) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        item.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        String imagePath = (String) this.path;
        Unit unit = Unit.INSTANCE;
        if (imagePath != null) {
            int classMarker = RemoveBackgroundMainEditorFragment.classMarker;
            RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment = this.fragment;
            // maskState is set to null before navigating, so it stays cleared even if navigation
            // then fails.
            MutableStateFlow<String> stateFlow = removeBackgroundMainEditorFragment.getEditorViewModel().maskState;

            String value;
            do {
                value = stateFlow.getValue();
            } while (!stateFlow.compareAndSet(value, null));

            Object result;
            // navigate can throw, for example when the action is not valid from the current
            // destination; the throwable is wrapped as a Result failure instead of propagating.
            try {
                NavHostFragment.findNavController(removeBackgroundMainEditorFragment).navigate(new ToEditBackgroundAction(imagePath));
                result = unit;
            } catch (Throwable th) {
                result = ResultKt.createFailure(th);
            }
            // Only a failure yields an exception to log; on success the result is Unit and nothing
            // is logged.
            Throwable exceptionOrNull = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
            if (exceptionOrNull != null) {
                AppLogger.INSTANCE.logError(exceptionOrNull);
            }
        }
        return unit;
    }
}
