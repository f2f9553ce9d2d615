package restyle;

import kj.y_2;

import om.b0_2;

import ixvelio.app.remove.screen.restyle.RestyleActivity;

/**
 * Coroutine body run with the activity's scope; it only launches RestyleStateObserver in the scope
 * received as L$0 and returns at once without suspending.
 */
public final class StartRestyleCoroutine extends qj.i_2 implements xj.n_2 {
    public Object L$0;
    public final RestyleActivity this$0;

    public StartRestyleCoroutine(RestyleActivity restyleActivity, oj.e_2 continuation) {
        super(2, continuation);
        this.this$0 = restyleActivity;
    }

    @Override
    public final oj.e_2 create(Object obj, oj.e_2 continuation) {
        StartRestyleCoroutine startremovecoroutine = new StartRestyleCoroutine(this.this$0, continuation);
        // The scope passed in is kept here so invokeSuspend can launch into it.
        startremovecoroutine.L$0 = obj;
        return startremovecoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        return ((StartRestyleCoroutine) create((b0_2) obj, (oj.e_2) completion)).invokeSuspend(y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        pj.a_2 coroutinesingletons;
        coroutinesingletons = pj.a_2.COROUTINE_SUSPENDED;
        u9.k_2.F(obj);
        // The trailing 3 leaves both the context and start arguments at their defaults, so the
        // null and 0 passed here are ignored.
        ci.k_2.r0((b0_2) L$0, null, 0, new RestyleStateObserver(this.this$0, null), 3);
        return y_2.a;
    }
}
