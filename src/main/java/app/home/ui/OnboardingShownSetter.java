package app.home.ui;

import android.content.SharedPreferences;

import rm.y1_2;

/**
 * Coroutine body that saves that home onboarding was shown and clears it from the UI state.
 */
public final class OnboardingShownSetter extends qj.i_2 implements xj.n_2 {
    public final HomeViewModel viewModel;

    public OnboardingShownSetter(HomeViewModel homeViewModel, oj.e_2 continuation) {
        super(2, continuation);
        this.viewModel = homeViewModel;
    }

    @Override
    public final oj.e_2 create(Object p1, oj.e_2 p2) {
        OnboardingShownSetter onboardingShownSetter = new OnboardingShownSetter(viewModel, p2);
        return onboardingShownSetter;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        p1 = ((OnboardingShownSetter) create((om.b0_2) p1, (oj.e_2) p2)).invokeSuspend(kj.y_2.a);
        return p1;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        pj.a_2 suspended = pj.a_2.COROUTINE_SUSPENDED;
        u9.k_2.F(p1);
        SharedPreferences preferences = com.facebook.internal.y_2.t();
        // Saved first, so the onboarding is treated as shown even if the state update does not
        // run.
        com.facebook.internal.y_2.V(preferences, "IS_HOME_ONBOARDING_SHOWN", true);
        y1_2 uiStateFlow = viewModel.uiState;
        Object value;
        while (!uiStateFlow.h(value = uiStateFlow.getValue(),
                HomeUiState.copy((HomeUiState) value, null, null, null, null, null, false, false, false, 223))) {}

        return kj.y_2.a;
    }
}
