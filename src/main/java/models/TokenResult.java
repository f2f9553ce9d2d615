/*
 * Holds a token string that must not be null together with its expiry as a long. Two results are
 * equal only when both the token and expiredAt match.
 */
package models;

import kotlin.jvm.internal.Intrinsics;

public final class TokenResult {
    public final String token;
    public final long expiredAt;

    public TokenResult(String token, long expiredAt) {
        Intrinsics.checkNotNullParameter(token, "token");
        this.token = token;
        this.expiredAt = expiredAt;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TokenResult)) {
            return false;
        }
        TokenResult authenticationToken = (TokenResult) obj;
        if (Intrinsics.areEqual(this.token, authenticationToken.token)) {
            return this.expiredAt == authenticationToken.expiredAt;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash is token.hashCode() * 31 plus Long.hashCode(expiredAt).
        return Long.hashCode(this.expiredAt) + (this.token.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // The label reads AuthenticationToken, not the class name, and the token text appears in
        // full.
        return "AuthenticationToken(token=" + this.token + ", expiredAt=" + this.expiredAt + ")";
    }
}
