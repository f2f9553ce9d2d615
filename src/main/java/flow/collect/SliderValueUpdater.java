/*
 * A suspend lambda that converts a captured value to whole pixels with the given Density and
 * writes the result into the slider's valueState. It never suspends: invoke builds a fresh copy
 * through create, runs its body at once and returns Unit.
 */
package flow.collect;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import androidx.compose.ui.unit.Density;

public final class SliderValueUpdater extends SuspendLambda implements Function2 {
    public final Density density;
    public final SliderState state;
    public final float value;

    public SliderValueUpdater(
            Density density, SliderState sliderState, float f, Continuation continuation) {
        super(2, continuation);
        this.density = density;
        this.state = sliderState;
        this.value = f;
    }

    /**
     * Copies the captured density, state and value onto a new continuation, so each run is
     * independent of the instance it came from.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SliderValueUpdater(this.density, this.state, this.value, continuation);
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        SliderValueUpdater sliderValueUpdater =
                (SliderValueUpdater)
                        create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        sliderValueUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before the state is touched. Example: value 10.4 with
        // density 2 gives 20.8, which roundToPx rounds to 21.
        ResultKt.throwOnFailure(obj);
        float f = this.value;
        this.state.valueState
                .setValue(this.density.roundToPx(f));
        return Unit.INSTANCE;
    }
}
