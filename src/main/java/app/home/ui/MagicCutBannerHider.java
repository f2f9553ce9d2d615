/*
 * Hides the magic cut banner when its coroutine runs. It passes the
 * IS_MAGIC_CUT_BANNER_FROM_SERVICE_SELECTOR_VISIBLE key and false to y_2.V, along with the
 * SharedPreferences from y_2.t(). It then sets isMagicCutBannerVisible to false in the view
 * model's uiState. The CoroutineScope argument is ignored.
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

public final class MagicCutBannerHider extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HomeViewModel viewModel;

    public MagicCutBannerHider(HomeViewModel homeViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = homeViewModel;
    }

    @Override
    public final Continuation create(Object p1, Continuation p2) {
        MagicCutBannerHider magicCutBannerHider = new MagicCutBannerHider(viewModel, p2);
        return magicCutBannerHider;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        p1 = ((MagicCutBannerHider) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
        return p1;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(p1);
        SharedPreferences preferences = com.facebook.internal.y_2.t();
        // This is the same key that HomeServicesLoader passes to y_2.u when it rebuilds the state.
        com.facebook.internal.y_2.V(preferences, "IS_MAGIC_CUT_BANNER_FROM_SERVICE_SELECTOR_VISIBLE", false);
        MutableStateFlow uiStateFlow = viewModel.uiState;
        Object value;
        // Mask 191 is 0xFF without 0x40, so every field except isMagicCutBannerVisible is kept,
        // and that one takes the false argument.
        while (!uiStateFlow.compareAndSet(value = uiStateFlow.getValue(),
                HomeUiState.copy((HomeUiState) value, null, null, null, null, null, false, false, false, 191))) {}

        return Unit.INSTANCE;
    }
}
