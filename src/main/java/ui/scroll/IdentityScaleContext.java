package ui.scroll;

/**
 * Context element whose k() is always 1.0. fold, get, minusKey and plus go to shared helpers.
 */
public final class IdentityScaleContext implements u0.m_2 {
    @Override
    public final Object fold(Object obj, xj.n_2 operation) {
        return operation.invoke(obj, this);
    }

    @Override
    public final oj.g_2 get(oj.h_2 key) {
        return sd.g_2.h0(this, key);
    }

    @Override
    public final float k() {
        return 1.0f;
    }

    @Override
    public final oj.i_2 minusKey(oj.h_2 key) {
        return sd.g_2.G0(this, key);
    }

    @Override
    public final oj.i_2 plus(oj.i_2 context) {
        return p8.a_2.o(this, context);
    }
}
