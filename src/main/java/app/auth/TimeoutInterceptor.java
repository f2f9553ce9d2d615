/*
 * Gives enhance-image requests more time on the OkHttp chain. When the encoded path contains
 * api/enhance/v2, the current connect timeout is doubled and applied to connect, read and write
 * for that call only. All other requests pass through unchanged.
 */
package app.auth;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import kotlin.text.StringsKt;
import timber.log.Timber;

public final class TimeoutInterceptor implements Interceptor {
    @Override // okhttp3.Interceptor
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Interceptor.Chain realInterceptorChain = chain;
        Request request = realInterceptorChain.request();
        if (StringsKt.contains(request.url().encodedPath(), "api/enhance/v2", false) || StringsKt.contains(request.url().encodedPath(), "api/enhance/v2/pro", false)) {
            Timber.Forest logger = Timber.Forest;
            logger.tag("LogService");
            logger.d("Update timeout for enhance image");
            // Read and write also get twice the connect timeout, not twice their own: a 10,000 ms
            // connect timeout gives 20,000 ms for all three.
            int timeoutMillis = 2 * realInterceptorChain.connectTimeoutMillis();
            Interceptor.Chain copy = realInterceptorChain.withConnectTimeout(timeoutMillis, TimeUnit.MILLISECONDS);
            Interceptor.Chain copy2 = copy.withReadTimeout(timeoutMillis, TimeUnit.MILLISECONDS);
            return copy2.withWriteTimeout(timeoutMillis, TimeUnit.MILLISECONDS).proceed(request);
        }
        return realInterceptorChain.proceed(request);
    }
}
