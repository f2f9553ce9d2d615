/*
 * A suspend block that runs for each new available-save count. create stores the incoming value,
 * and invokeSuspend writes it into the view model's state flow while keeping every other field of
 * the current EditBackgroundUiModel.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class UpdateAvailableSaveCountCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	public final BackgroundEditorViewModel viewModel;
	public Object value;

	public UpdateAvailableSaveCountCoroutine(BackgroundEditorViewModel bgEditorViewModel, Continuation continuation) {
		super(2, continuation);
		this.viewModel = bgEditorViewModel;
	}

	@Override 
	public final Continuation create(Object obj, Continuation continuation) {
		UpdateAvailableSaveCountCoroutine coroutine = new UpdateAvailableSaveCountCoroutine(this.viewModel, continuation);
		coroutine.value = obj;
		return coroutine;
	}

	@Override 
	public final Object invoke(Object obj, Object obj2) {
		UpdateAvailableSaveCountCoroutine coroutine = 
				(UpdateAvailableSaveCountCoroutine) create((Integer) obj, (Continuation) obj2);
		Unit unit = Unit.INSTANCE;
		coroutine.invokeSuspend(unit);
		return unit;
	}

	@Override 
	public final Object invokeSuspend(Object obj) {
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwOnFailure(obj);
		// This is the count stored by create. It may be null, and a null count is written into the
		// state as is.
		Integer num = (Integer) this.value;
		MutableStateFlow stateFlow = this.viewModel.state;
		Object value;
		// Mask 2047 sets every bit from 1 to 1024, so the null, 0 and false arguments are ignored
		// and only availableSaveCount takes num. The read, copy and compareAndSet steps repeat
		// until no other writer has changed the state in between, so concurrent updates to other
		// fields are kept.
		do {
			value = stateFlow.getValue();
		} 
		while (!stateFlow.compareAndSet(value, EditBackgroundUiModel.copy((EditBackgroundUiModel) value, null, null, 0, null, 0.0f, 0.0f, null, null, false, null, null, num, 2047)));
		return Unit.INSTANCE;
	}
}
