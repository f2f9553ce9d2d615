package app.auth;

import en.d0_2;
import en.e0_2;
import en.n0_2;
import en.t0_2;

import java.util.concurrent.TimeUnit;

public final class TimeoutInterceptor implements e0_2 {
    @Override // en.e0_2
    public final t0_2 intercept(d0_2 chain) {
        jn.f_2 realInterceptorChain = (jn.f_2) chain;
        n0_2 request = realInterceptorChain.e;
        if (mm.m_2.n0(request.a.b(), "api/enhance/v2", false) || mm.m_2.n0(request.a.b(), "api/enhance/v2/pro", false)) {
            vq.a_2 logger = vq.c_2.a;
            logger.j("LogService");
            logger.a("Update timeout for enhance image");
            int timeoutMillis = 2 * realInterceptorChain.f;
            if (!(realInterceptorChain.d == null)) {
                throw new IllegalStateException("Timeouts can't be adjusted in a network interceptor");
            }
            jn.f_2 copy = jn.f_2.a(realInterceptorChain, 0, null, null, fn.b_2.b("connectTimeout", timeoutMillis, TimeUnit.MILLISECONDS), 0, 0, 55);
            if (!(copy.d == null)) {
                throw new IllegalStateException("Timeouts can't be adjusted in a network interceptor");
            }
            jn.f_2 copy2 = jn.f_2.a(copy, 0, null, null, 0, fn.b_2.b("readTimeout", timeoutMillis, TimeUnit.MILLISECONDS), 0, 47);
            if (!(copy2.d == null)) {
                throw new IllegalStateException("Timeouts can't be adjusted in a network interceptor");
            }
            return jn.f_2.a(copy2, 0, null, null, 0, 0, fn.b_2.b("writeTimeout", timeoutMillis, TimeUnit.MILLISECONDS), 31).b(request);
        }
        return realInterceptorChain.b(request);
    }
}
