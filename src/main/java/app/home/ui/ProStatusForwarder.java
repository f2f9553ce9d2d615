package app.home.ui;

import app.layout.k2_2;

/**
 * Coroutine body that passes the current value of proStatus to callback once per run.
 */
public final class ProStatusForwarder extends qj.i_2 implements xj.n_2 {
    public final xj.k_2 callback;
    public final k2_2 proStatus;

    public ProStatusForwarder(xj.k_2 function1, k2_2 screenState, oj.e_2 continuation) {
        super(2, continuation);
        this.callback = function1;
        this.proStatus = screenState;
    }

    @Override
    public final oj.e_2 create(Object p1, oj.e_2 p2) {
        // The argument is ignored; every run reads proStatus afresh.
        return new ProStatusForwarder(callback, proStatus, p2);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        p1 = ((ProStatusForwarder) create((om.b0_2) p1, (oj.e_2) p2)).invokeSuspend(kj.y_2.a);
        return p1;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        pj.a_2 suspended = pj.a_2.COROUTINE_SUSPENDED;
        u9.k_2.F(p1);
        // Read at run time, so the callback always gets the latest status rather than one captured
        // when the object was built.
        Boolean status = (Boolean) this.proStatus.b();
        this.callback.invoke(status);
        return kj.y_2.a;
    }
}
