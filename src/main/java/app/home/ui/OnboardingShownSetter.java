/*
 * Marks the home onboarding when its coroutine runs. It passes the IS_HOME_ONBOARDING_SHOWN key
 * and true to y_2.V, with the SharedPreferences from y_2.t(). It then sets isOnboardingVisible to
 * false in the view model's uiState. The CoroutineScope argument is ignored.
 */
package app.home.ui;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import android.content.SharedPreferences;

public final class OnboardingShownSetter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HomeViewModel viewModel;

    public OnboardingShownSetter(HomeViewModel homeViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = homeViewModel;
    }

    @Override
    public final Continuation create(Object p1, Continuation p2) {
        OnboardingShownSetter onboardingShownSetter = new OnboardingShownSetter(viewModel, p2);
        return onboardingShownSetter;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        p1 = ((OnboardingShownSetter) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
        return p1;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(p1);
        SharedPreferences preferences = com.facebook.internal.y_2.t();
        // The polarity is opposite: true goes to the preference, while the state field receives
        // false.
        com.facebook.internal.y_2.V(preferences, "IS_HOME_ONBOARDING_SHOWN", true);
        MutableStateFlow uiStateFlow = viewModel.uiState;
        Object value;
        // Mask 223 is 0xFF without 0x20, so only isOnboardingVisible takes the passed false; the
        // null lists and the other flags are ignored in favour of the current values.
        while (!uiStateFlow.compareAndSet(value = uiStateFlow.getValue(),
                HomeUiState.copy((HomeUiState) value, null, null, null, null, null, false, false, false, 223))) {}

        return Unit.INSTANCE;
    }
}
