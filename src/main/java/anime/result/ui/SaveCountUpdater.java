/*
 * Suspend lambda that writes a newly received save count into availableSaveCount of the view
 * model's state. create captures the incoming value, invoke runs one fresh instance, and
 * invokeSuspend performs the swap without suspending.
 */
package anime.result.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function2;

public final class SaveCountUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Value passed to create, read as a possibly null Integer. A value of another type throws
     * ClassCastException on the cast.
     */
    public Object saveCount;
    public final EditorViewModel viewModel;

    public SaveCountUpdater(EditorViewModel editorViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = editorViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SaveCountUpdater saveCountUpdater = new SaveCountUpdater(this.viewModel, continuation);
        saveCountUpdater.saveCount = obj;
        return saveCountUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Each call works on a new instance, so saveCount is not shared between runs. The value
        // from invokeSuspend is ignored, and Unit is returned.
        SaveCountUpdater create = (SaveCountUpdater) create((Integer) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        create.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object value;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value is a failure.
        ResultKt.throwOnFailure(obj);
        Integer availableSaveCount = (Integer) this.saveCount;
        MutableStateFlow stateFlow = this.viewModel.state;
        // Retry until compareAndSet accepts the swap, so a concurrent state change is not lost. Mask 4095
        // replaces only availableSaveCount.
        do {
            value = stateFlow.getValue();
        } while (!stateFlow.compareAndSet(value, AnimeResultUiModel.copy$default((AnimeResultUiModel) value, null, null, null, null, null, false, false, null, false, false, false, null, availableSaveCount, 4095)));
        return Unit.INSTANCE;
    }
}
