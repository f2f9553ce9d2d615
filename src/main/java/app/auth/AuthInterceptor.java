/*
 * Adds auth headers to outgoing OkHttp requests that target the base endpoint and don't already
 * carry them. Authorization is always handled this way, and X-INTEGRITY-TOKEN is handled too when
 * the remote config turns Play Integrity on. For each header it either reuses the token read back
 * through y_2 or, when the saved expiry is less than a minute away, gets a new one and writes the
 * token and its expiry back under the same keys. TokenAuthenticator later reads those same keys to
 * decide whether a rejected request needs fresh tokens.
 */
package app.auth;

import android.app.Application;
import android.content.Context;

import com.facebook.internal.y_2;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Calendar;

import ixvelio.app.remove.R;

import app.remove.erase.RemoteConfigManager;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import models.TokenResult;

public final class AuthInterceptor implements Interceptor {
    public final Context context;
    public final TokenManager tokenManager;

    public AuthInterceptor(TokenManager tokenManager, Application application) {
        this.tokenManager = tokenManager;
        this.context = application;
    }

    public final boolean isBaseEndpointRequest(Request request) {
        String url = request.url().toString();
        // Matching is a case-sensitive substring test, so any URL containing the base endpoint
        // string anywhere counts, including longer paths under it.
        String baseEndpoint = this.context.getString(R.string.base_endpoint);
        return StringsKt.contains(url, baseEndpoint, false);
    }

    @Override // okhttp3.Interceptor
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Interceptor.Chain realInterceptorChain = chain;
        Request request = realInterceptorChain.request();
        Request.Builder requestBuilder = request.newBuilder();
        String authorization = request.header("Authorization");
        // An Authorization header the caller already set is left alone; an empty one is treated as
        // missing.
        if ((authorization == null || authorization.length() == 0) && isBaseEndpointRequest(request)) {
            // Refreshes when expiry minus now is under 60,000 ms. With expiry at 1,000,090,000 and
            // now at 1,000,000,000 the gap is 90,000, so the token is reused. A gap of 50,000, or
            // any negative gap (already expired), triggers a new token.
            if (y_2.x(y_2.t(), "ACCESS_TOKEN_EXPIRED_AT") - Calendar.getInstance().getTimeInMillis() < 60000) {
                TokenManager tokenManager = this.tokenManager;
                TokenResult tokenResult = tokenManager.createAccessToken();
                if (tokenResult == null) {
                    // When no token can be made, the original request goes out unchanged, so the
                    // integrity and purchase headers below are skipped as well.
                    return realInterceptorChain.proceed(request);
                }
                String value = tokenResult.token;
                requestBuilder.addHeader("Authorization", "Bearer " + value);
                y_2.U(y_2.t(), "ACCESS_TOKEN", value);
                y_2.S(tokenResult.expiredAt, y_2.t(), "ACCESS_TOKEN_EXPIRED_AT");
            } else {
                // A null token becomes an empty string, so the header is sent as a bare "Bearer ".
                String accessToken = y_2.B(y_2.t(), "ACCESS_TOKEN");
                if (accessToken == null) {
                    accessToken = "";
                }
                requestBuilder.addHeader("Authorization", "Bearer ".concat(accessToken));
            }
        }
        String integrityHeader = request.header("X-INTEGRITY-TOKEN");
        if ((integrityHeader == null || integrityHeader.length() == 0) && isBaseEndpointRequest(request) && RemoteConfigManager.isPlayIntegrityEnabled()) {
            if (y_2.x(y_2.t(), "INTEGRITY_ACCESS_TOKEN_EXPIRED_AT") - Calendar.getInstance().getTimeInMillis() < 60000) {
                TokenManager tokenManager2 = this.tokenManager;
                TokenResult tokenResult2;
                try {
                    // The integrity fetch is suspending, so this thread blocks until it finishes.
                    // An interrupt is rethrown as InterruptedIOException, an IOException that
                    // OkHttp callers already handle.
                    tokenResult2 = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new IntegrityTokenFetcher(tokenManager2));
                } catch (InterruptedException e) {
                    throw new InterruptedIOException();
                }
                // A failed integrity fetch, unlike a failed access token, doesn't abort: the
                // request still proceeds without that header.
                if (tokenResult2 != null) {
                    String value2 = tokenResult2.token;
                    requestBuilder.addHeader("X-INTEGRITY-TOKEN", "Bearer " + value2);
                    y_2.U(y_2.t(), "INTEGRITY_ACCESS_TOKEN", value2);
                    y_2.S(tokenResult2.expiredAt, y_2.t(), "INTEGRITY_ACCESS_TOKEN_EXPIRED_AT");
                }
            } else {
                String integrityToken = y_2.B(y_2.t(), "INTEGRITY_ACCESS_TOKEN");
                if (integrityToken == null) {
                    integrityToken = "";
                }
                requestBuilder.addHeader("X-INTEGRITY-TOKEN", "Bearer ".concat(integrityToken));
            }
        }
        y_2.B(y_2.t(), "PURCHASE_TOKEN");
        requestBuilder.addHeader("X-PURCHASE-TOKEN", "YOUR_PURCHASE_TOKEN");
        // Headers were added to a builder copied from the original request, so the chain receives
        // a new request and the original is never changed.
        return realInterceptorChain.proceed(requestBuilder.build());
    }
}
