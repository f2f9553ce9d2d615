package app.auth;

import android.app.Application;
import android.content.Context;

import com.facebook.internal.y_2;

import en.d0_2;
import en.e0_2;
import en.m0_2;
import en.n0_2;
import en.t0_2;

import java.util.Calendar;

import ixvelio.app.remove.R;

import app.remove.erase.RemoteConfigManager;
import token.TokenResult;
import util.BooleanUtils;

public final class AuthInterceptor implements e0_2 {
    public final Context context;
    public final TokenManager tokenManager;

    public AuthInterceptor(TokenManager tokenManager, Application application) {
        this.tokenManager = tokenManager;
        this.context = application;
    }

    public final boolean isBaseEndpointRequest(n0_2 request) {
        String url = request.a.h().toString();
        String baseEndpoint = this.context.getString(R.string.base_endpoint);
        return mm.m_2.n0(url, baseEndpoint, false);
    }

    @Override // en.e0_2
    public final t0_2 intercept(d0_2 chain) {
        jn.f_2 realInterceptorChain = (jn.f_2) chain;
        n0_2 request = realInterceptorChain.e;
        m0_2 requestBuilder = new m0_2(request);
        String authorization = request.c.c("Authorization");
        if ((authorization == null || authorization.length() == 0) && isBaseEndpointRequest(request)) {
            if (y_2.x(y_2.t(), "ACCESS_TOKEN_EXPIRED_AT") - Calendar.getInstance().getTimeInMillis() < 60000) {
                TokenManager tokenManager = this.tokenManager;
                TokenResult tokenResult = tokenManager.createAccessToken();
                if (tokenResult == null) {
                    return realInterceptorChain.b(request);
                }
                String value = tokenResult.token;
                requestBuilder.a("Authorization", "Bearer " + value);
                y_2.U(y_2.t(), "ACCESS_TOKEN", value);
                y_2.S(tokenResult.expiresAt, y_2.t(), "ACCESS_TOKEN_EXPIRED_AT");
            } else {
                String accessToken = y_2.B(y_2.t(), "ACCESS_TOKEN");
                if (accessToken == null) {
                    accessToken = "";
                }
                requestBuilder.a("Authorization", "Bearer ".concat(accessToken));
            }
        }
        String integrityHeader = request.c.c("X-INTEGRITY-TOKEN");
        if ((integrityHeader == null || integrityHeader.length() == 0) && isBaseEndpointRequest(request) && RemoteConfigManager.isPlayIntegrityEnabled()) {
            if (y_2.x(y_2.t(), "INTEGRITY_ACCESS_TOKEN_EXPIRED_AT") - Calendar.getInstance().getTimeInMillis() < 60000) {
                TokenManager tokenManager2 = this.tokenManager;
                TokenResult tokenResult2 = (TokenResult) BooleanUtils.runBlocking(new IntegrityTokenFetcher(tokenManager2, null));
                if (tokenResult2 != null) {
                    String value2 = tokenResult2.token;
                    requestBuilder.a("X-INTEGRITY-TOKEN", "Bearer " + value2);
                    y_2.U(y_2.t(), "INTEGRITY_ACCESS_TOKEN", value2);
                    y_2.S(tokenResult2.expiresAt, y_2.t(), "INTEGRITY_ACCESS_TOKEN_EXPIRED_AT");
                }
            } else {
                String integrityToken = y_2.B(y_2.t(), "INTEGRITY_ACCESS_TOKEN");
                if (integrityToken == null) {
                    integrityToken = "";
                }
                requestBuilder.a("X-INTEGRITY-TOKEN", "Bearer ".concat(integrityToken));
            }
        }
        y_2.B(y_2.t(), "PURCHASE_TOKEN");
        requestBuilder.a("X-PURCHASE-TOKEN", "YOUR_PURCHASE_TOKEN");
        return realInterceptorChain.b(requestBuilder.b());
    }
}
