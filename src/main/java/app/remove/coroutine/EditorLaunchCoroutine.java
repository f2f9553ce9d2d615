/*
 * Starts the editor screen's five flow collectors in the CoroutineScope it is given. create stores
 * that scope in scope, and invoke casts its first argument to CoroutineScope and runs
 * invokeSuspend at once. The body hands five lambdas to BooleanUtils.launch, each calling one
 * collect function with the same RemoveObjectActivity, and returns Unit without waiting on any of
 * them.
 */
package app.remove.coroutine;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import util.BooleanUtils;

import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

public final class EditorLaunchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final RemoveObjectActivity this$0;

    public EditorLaunchCoroutine(RemoveObjectActivity removeObjectActivity, Continuation continuation) {
        super(2, continuation);
        this.this$0 = removeObjectActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        EditorLaunchCoroutine editorLaunchCoroutine = new EditorLaunchCoroutine(this.this$0, continuation);
        editorLaunchCoroutine.scope = obj;
        return editorLaunchCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        EditorLaunchCoroutine editorLaunchCoroutine = (EditorLaunchCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        editorLaunchCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // All five calls pass the same null, 0 and 3 as their other arguments. Each lambda ignores
        // its own scope parameter and forwards only the activity and the continuation c. The order
        // is editor state, UI state, image, event, then objects.
        BooleanUtils.launch(coroutineScope, null, 0, (scope, c) -> CollectFlowEFromEditorKt.collectEditorStateFlow(this.this$0, c), 3);
        BooleanUtils.launch(coroutineScope, null, 0, (scope, c) -> CollectStateFlowFFromEditorKt.collectUiStateFlow(this.this$0, c), 3);
        BooleanUtils.launch(coroutineScope, null, 0, (scope, c) -> CollectFlowJFromEditorKt.collectImageFlow(this.this$0, c), 3);
        BooleanUtils.launch(coroutineScope, null, 0, (scope, c) -> CollectFlowHFromEditorKt.collectEventFlow(this.this$0, c), 3);
        BooleanUtils.launch(coroutineScope, null, 0, (scope, c) -> CollectFlowOFromEditorKt.collectObjectsFlow(this.this$0, c), 3);
        return Unit.INSTANCE;
    }
}
