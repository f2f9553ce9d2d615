package app.base;

import app.editor.models.AvailableSavingCounter;
import rm.y1_2;

/**
 * Coroutine body that clears the remaining-use counters when a true visibility value arrives.
 */
public final class BannerVisibilityCollector extends qj.i_2 implements xj.n_2 {
    public boolean visible;
    public final BaseViewModel viewModel;

    public BannerVisibilityCollector(BaseViewModel baseViewModel, oj.e_2 continuation) {
        super(2, continuation);
        this.viewModel = baseViewModel;
    }

    @Override
    public final oj.e_2 create(Object p1, oj.e_2 p2) {
        BannerVisibilityCollector bannerVisibilityCollector = new BannerVisibilityCollector(viewModel, p2);
        bannerVisibilityCollector.visible = (Boolean) p1;
        return bannerVisibilityCollector;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        p1 = ((BannerVisibilityCollector) create((Boolean) p1, (oj.e_2) p2)).invokeSuspend(kj.y_2.a);
        return p1;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        pj.a_2 suspended = pj.a_2.COROUTINE_SUSPENDED;
        u9.k_2.F(p1);
        // A false value leaves the counters unchanged.
        if (this.visible) {
            y1_2 counterFlow = viewModel.availableSavingCounter;
            Object current;
            // Clear all remaining-use counters.
            do {
                current = counterFlow.getValue();
            } while (!counterFlow.h(current, new AvailableSavingCounter(null, null, null, null, null, null, null, null, null)));
        }

        return kj.y_2.a;
    }
}
