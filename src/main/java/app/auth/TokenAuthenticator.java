/*
 * Answers OkHttp authentication challenges for rejected requests by comparing the tokens the
 * request sent with those read back through y_2. If they differ, the saved tokens were renewed
 * meanwhile and the request is simply resent with them. If they match, it renews whichever tokens
 * have expired, using TokenManager and the same keys AuthInterceptor writes. Returning null gives
 * up, and at most one renewal retry is made per call chain.
 */
package app.auth;

import com.facebook.internal.y_2;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import java.io.IOException;
import java.io.InterruptedIOException;

import app.remove.erase.RemoteConfigManager;
import clock.Clock;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import models.TokenResult;

public final class TokenAuthenticator implements Authenticator {
    public final TokenManager tokenManager;

    public TokenAuthenticator(TokenManager tokenManager) {
        this.tokenManager = tokenManager;
    }

    @Override // okhttp3.Authenticator
    public final Request authenticate(Route route, Response response) throws IOException {
        // Locking on the authenticator makes concurrent rejections queue up. Only the first one
        // renews the tokens; the later ones see the new values and take the resend-as-is path.
        synchronized (this) {
            String authorization = response.request().header("Authorization");
            TokenResult accessToken = null;
            String sentAccessToken;
            if (authorization != null) {
                // "Bearer abc" loses its prefix to become " abc" and is trimmed to "abc". A
                // missing header ends up as the empty string, so it can be compared without null
                // checks.
                sentAccessToken = StringsKt.trim(StringsKt.removePrefix(authorization, "Bearer")).toString();
            } else {
                sentAccessToken = null;
            }
            if (sentAccessToken == null) {
                sentAccessToken = "";
            }
            String integrityHeader = response.request().header("X-INTEGRITY-TOKEN");
            String sentIntegrityToken;
            if (integrityHeader != null) {
                sentIntegrityToken = StringsKt.trim(StringsKt.removePrefix(integrityHeader, "Bearer")).toString();
            } else {
                sentIntegrityToken = null;
            }
            if (sentIntegrityToken == null) {
                sentIntegrityToken = "";
            }
            String storedAccessToken = y_2.B(y_2.t(), "ACCESS_TOKEN");
            if (storedAccessToken == null) {
                storedAccessToken = "";
            }
            String storedIntegrityToken = y_2.B(y_2.t(), "INTEGRITY_ACCESS_TOKEN");
            if (storedIntegrityToken == null) {
                storedIntegrityToken = "";
            }
            // Refresh only when the rejected request already carried the stored tokens;
            // otherwise the stored ones were renewed meanwhile and are retried as they are.
            boolean refresh = storedAccessToken.equals(sentAccessToken)
                    && (storedIntegrityToken.equals(sentIntegrityToken) || !RemoteConfigManager.isPlayIntegrityEnabled());
            if (refresh) {
                int responseCount = 1;
                // Counts this response plus each earlier one in the chain. A first rejection gives
                // 1; a rejection of a request this method already retried gives 2 or more.
                for (Response prior = response.priorResponse(); prior != null; prior = prior.priorResponse()) {
                    responseCount++;
                }
                // Give up after the first retry.
                if (responseCount > 1) {
                    return null;
                }
                // Clock.now can return null, so a sync runs before the read and once more after a
                // null. Only then is system time used as the fallback.
                this.tokenManager.tokenStore.timeSource.sync();
                Clock clock = this.tokenManager.tokenStore;
                Long networkTime = clock.now();
                long now;
                if (networkTime == null) {
                    this.tokenManager.tokenStore.timeSource.sync();
                    Long retriedTime = clock.now();
                    if (retriedTime != null) {
                        now = retriedTime;
                    } else {
                        now = System.currentTimeMillis();
                    }
                } else {
                    now = networkTime;
                }
                TokenResult integrityToken;
                if (RemoteConfigManager.isPlayIntegrityEnabled() && now >= y_2.x(y_2.t(), "INTEGRITY_ACCESS_TOKEN_EXPIRED_AT")) {
                    try {
                        integrityToken = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new IntegrityTokenFetcher(this.tokenManager));
                    } catch (InterruptedException e) {
                        throw new InterruptedIOException();
                    }
                    if (integrityToken != null) {
                        y_2.U(y_2.t(), "INTEGRITY_ACCESS_TOKEN", integrityToken.token);
                        y_2.S(integrityToken.expiredAt, y_2.t(), "INTEGRITY_ACCESS_TOKEN_EXPIRED_AT");
                    }
                } else {
                    integrityToken = null;
                }
                // With Play Integrity off, the access token is always renewed here. With it on, it
                // is renewed only once its own saved expiry has passed, so an integrity-only
                // renewal keeps the Authorization header as sent.
                if (!RemoteConfigManager.isPlayIntegrityEnabled() || now >= y_2.x(y_2.t(), "ACCESS_TOKEN_EXPIRED_AT")) {
                    TokenResult refreshed = this.tokenManager.createAccessToken();
                    if (refreshed != null) {
                        y_2.U(y_2.t(), "ACCESS_TOKEN", refreshed.token);
                        y_2.S(refreshed.expiredAt, y_2.t(), "ACCESS_TOKEN_EXPIRED_AT");
                        accessToken = refreshed;
                    }
                }
                // That unchanged retry carries a prior response, so if it is rejected again the
                // count check above returns null.
                if (integrityToken == null && accessToken == null) {
                    // Nothing was renewed: retry with an unchanged copy of the request.
                    return response.request().newBuilder().build();
                }
                // Each renewed header is removed before being added again, so the request carries
                // only the new value rather than the old and new together.
                Request.Builder requestBuilder = response.request().newBuilder();
                if (accessToken != null) {
                    requestBuilder.removeHeader("Authorization");
                    requestBuilder.addHeader("Authorization", "Bearer " + accessToken.token);
                }
                if (integrityToken != null) {
                    requestBuilder.removeHeader("X-INTEGRITY-TOKEN");
                    requestBuilder.addHeader("X-INTEGRITY-TOKEN", "Bearer " + integrityToken.token);
                }
                return requestBuilder.build();
            }
            // No count check is needed here: if the resent request is rejected again with the same
            // tokens, it takes the refresh path and that path's limit.
            Request.Builder requestBuilder = response.request().newBuilder();
            requestBuilder.removeHeader("Authorization");
            requestBuilder.addHeader("Authorization", "Bearer ".concat(storedAccessToken));
            if (RemoteConfigManager.isPlayIntegrityEnabled()) {
                requestBuilder.removeHeader("X-INTEGRITY-TOKEN");
                requestBuilder.addHeader("X-INTEGRITY-TOKEN", "Bearer ".concat(storedIntegrityToken));
            }
            return requestBuilder.build();
        }
    }
}
