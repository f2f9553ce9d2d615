package app.home.ui;

import android.content.SharedPreferences;

import rm.y1_2;

/**
 * Coroutine body that saves the magic cut banner as dismissed and hides it in the UI state.
 */
public final class MagicCutBannerHider extends qj.i_2 implements xj.n_2 {
    public final HomeViewModel viewModel;

    public MagicCutBannerHider(HomeViewModel homeViewModel, oj.e_2 continuation) {
        super(2, continuation);
        this.viewModel = homeViewModel;
    }

    @Override
    public final oj.e_2 create(Object p1, oj.e_2 p2) {
        MagicCutBannerHider magicCutBannerHider = new MagicCutBannerHider(viewModel, p2);
        return magicCutBannerHider;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        p1 = ((MagicCutBannerHider) create((om.b0_2) p1, (oj.e_2) p2)).invokeSuspend(kj.y_2.a);
        return p1;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        pj.a_2 suspended = pj.a_2.COROUTINE_SUSPENDED;
        u9.k_2.F(p1);
        SharedPreferences preferences = com.facebook.internal.y_2.t();
        // Written before the state update, so the next service load reads false and keeps the
        // banner hidden.
        com.facebook.internal.y_2.V(preferences, "IS_MAGIC_CUT_BANNER_FROM_SERVICE_SELECTOR_VISIBLE", false);
        y1_2 uiStateFlow = viewModel.uiState;
        Object value;
        while (!uiStateFlow.h(value = uiStateFlow.getValue(),
                HomeUiState.copy((HomeUiState) value, null, null, null, null, null, false, false, false, 191))) {}

        return kj.y_2.a;
    }
}
