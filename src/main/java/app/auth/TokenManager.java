/*
 * Builds signed access tokens. createAccessToken takes the current time from Clock and adds a
 * lifetime from remote config. It then signs an HS256 JWT whose claims include platform, version
 * and purchase details that addClaims reads through y_2. Both AuthInterceptor and
 * TokenAuthenticator call it and save the returned token and expiry themselves.
 */
package app.auth;

import android.app.Application;
import android.content.Context;

import com.facebook.internal.y_2;

import io.jsonwebtoken.JwtBuilder;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.util.Date;

import ixvelio.app.remove.R;

import app.remove.erase.RemoteConfigManager;
import clock.Clock;
import models.TokenResult;
import timber.log.Timber;

public final class TokenManager {
    public final Context context;
    public final RemoteConfigManager fallbackSource;
    public final LocalDataSource tokenSource;
    public final Clock tokenStore;

    public TokenManager(Clock tokenStore, Application context, LocalDataSource tokenSource, RemoteConfigManager fallbackSource) {
        this.tokenStore = tokenStore;
        this.context = context;
        this.tokenSource = tokenSource;
        this.fallbackSource = fallbackSource;
    }

    public static void addClaims(JwtBuilder jwtBuilder) {
        // A lifetime purchase fills product_id and leaves subscription_id empty; otherwise
        // PRODUCT_ID goes to subscription_id and product_id is empty. Missing values become empty
        // strings, so no claim is ever null.
        boolean isLifetime = y_2.u(y_2.t(), "IS_LIFETIME", false);
        String productId = y_2.B(y_2.t(), "PRODUCT_ID");
        if (productId == null) {
            productId = "";
        }
        String str = !isLifetime ? null : productId;
        if (str == null) {
            str = "";
        }
        String productId2 = y_2.B(y_2.t(), "PRODUCT_ID");
        if (productId2 == null) {
            productId2 = "";
        }
        String str2 = isLifetime ? null : productId2;
        if (str2 == null) {
            str2 = "";
        }
        String orderId = y_2.B(y_2.t(), "ORDER_ID");
        String str3 = orderId != null ? orderId : "";
        jwtBuilder.claim("is_premium", false);
        jwtBuilder.claim("product_id", str);
        jwtBuilder.claim("subscription_id", str2);
        jwtBuilder.claim("order_id", str3);
    }

    public final TokenResult createAccessToken() {
        TokenResult tokenResult;
        try {
            Clock clock = this.tokenStore;
            if (clock.now() == null) {
                clock.timeSource.sync();
            }
            Long now = clock.now();
            long longValue = now != null ? now.longValue() : System.currentTimeMillis();
            Integer jwtDurationInMinutes = RemoteConfigManager.INSTANCE.getFetchConfig().getJwtDurationInMinutes();
            // The lifetime defaults to 5 minutes when the config has none. With now at 1,000,000
            // ms and 5 minutes, expiresAt is 1,000,000 + 300,000 = 1,300,000.
            long expiresAt = (jwtDurationInMinutes != null ? jwtDurationInMinutes.intValue() : 5) * 60000L + longValue;
            JwtBuilder builder = Jwts.builder().setSubject("ignore").claim("platform", "android").claim("version", "5.4.1");
            addClaims(builder);
            builder.setExpiration(new Date(expiresAt));
            // The api_key string resource serves as the HMAC secret for the signature.
            String compact = builder.signWith(SignatureAlgorithm.HS256, this.context.getString(R.string.api_key)).compact();
            tokenResult = new TokenResult(compact, expiresAt);
        } catch (Exception e) {
            Timber.e(e);
            tokenResult = null;
        }
        return tokenResult;
    }
}
