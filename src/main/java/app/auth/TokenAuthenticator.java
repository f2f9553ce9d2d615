package app.auth;

import com.facebook.internal.y_2;

import en.a0_2;
import en.b_2;
import en.c0_2;
import en.m0_2;
import en.n0_2;
import en.r0_2;
import en.t0_2;
import en.y0_2;
import en.z_2;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import app.remove.erase.RemoteConfigManager;
import time.Clock;
import token.TokenResult;
import util.BooleanUtils;

public final class TokenAuthenticator implements b_2 {
    public final TokenManager tokenManager;

    public TokenAuthenticator(TokenManager tokenManager) {
        this.tokenManager = tokenManager;
    }

    @Override // en.b_2
    public final n0_2 g(y0_2 route, t0_2 response) {
        synchronized (this) {
            String authorization = response.a.c.c("Authorization");
            TokenResult accessToken = null;
            String sentAccessToken;
            if (authorization != null) {
                sentAccessToken = mm.m_2.a1(mm.m_2.H0(authorization, "Bearer")).toString();
            } else {
                sentAccessToken = null;
            }
            if (sentAccessToken == null) {
                sentAccessToken = "";
            }
            String integrityHeader = response.a.c.c("X-INTEGRITY-TOKEN");
            String sentIntegrityToken;
            if (integrityHeader != null) {
                sentIntegrityToken = mm.m_2.a1(mm.m_2.H0(integrityHeader, "Bearer")).toString();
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
                for (t0_2 prior = response.j; prior != null; prior = prior.j) {
                    responseCount++;
                }
                // Give up after the first retry.
                if (responseCount > 1) {
                    return null;
                }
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
                    integrityToken = (TokenResult) BooleanUtils.runBlocking(new IntegrityTokenFetcher(this.tokenManager, null));
                    if (integrityToken != null) {
                        y_2.U(y_2.t(), "INTEGRITY_ACCESS_TOKEN", integrityToken.token);
                        y_2.S(integrityToken.expiresAt, y_2.t(), "INTEGRITY_ACCESS_TOKEN_EXPIRED_AT");
                    }
                } else {
                    integrityToken = null;
                }
                if (!RemoteConfigManager.isPlayIntegrityEnabled() || now >= y_2.x(y_2.t(), "ACCESS_TOKEN_EXPIRED_AT")) {
                    TokenResult refreshed = this.tokenManager.createAccessToken();
                    if (refreshed != null) {
                        y_2.U(y_2.t(), "ACCESS_TOKEN", refreshed.token);
                        y_2.S(refreshed.expiresAt, y_2.t(), "ACCESS_TOKEN_EXPIRED_AT");
                        accessToken = refreshed;
                    }
                }
                if (integrityToken == null && accessToken == null) {
                    // Nothing was renewed: retry with an unchanged copy of the request.
                    n0_2 request = response.a;
                    new LinkedHashMap<>();
                    c0_2 url = request.a;
                    String method = request.b;
                    r0_2 body = request.d;
                    Map tags = request.e;
                    Map mutableTags;
                    if (tags.isEmpty()) {
                        mutableTags = new LinkedHashMap<>();
                    } else {
                        mutableTags = lj.a0_2.t0(tags);
                    }
                    z_2 headersBuilder = request.c.j();
                    if (url == null) {
                        throw new IllegalStateException("url == null");
                    }
                    a0_2 headers = headersBuilder.e();
                    byte[] emptyBytes = fn.b_2.a;
                    Map immutableTags;
                    if (mutableTags.isEmpty()) {
                        immutableTags = lj.v_2.a;
                    } else {
                        immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(mutableTags));
                    }
                    return new n0_2(url, method, headers, body, immutableTags);
                }
                m0_2 requestBuilder = new m0_2(response.a);
                if (accessToken != null) {
                    requestBuilder.c.g("Authorization");
                    requestBuilder.a("Authorization", "Bearer " + accessToken.token);
                }
                if (integrityToken != null) {
                    requestBuilder.c.g("X-INTEGRITY-TOKEN");
                    requestBuilder.a("X-INTEGRITY-TOKEN", "Bearer " + integrityToken.token);
                }
                return requestBuilder.b();
            }
            m0_2 requestBuilder = new m0_2(response.a);
            requestBuilder.c.g("Authorization");
            requestBuilder.a("Authorization", "Bearer ".concat(storedAccessToken));
            if (RemoteConfigManager.isPlayIntegrityEnabled()) {
                requestBuilder.c.g("X-INTEGRITY-TOKEN");
                requestBuilder.a("X-INTEGRITY-TOKEN", "Bearer ".concat(storedIntegrityToken));
            }
            return requestBuilder.b();
        }
    }
}
