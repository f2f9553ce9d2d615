/*
 * Turns a fresh integrity token into a TokenResult with an expiry in epoch milliseconds, and turns
 * any failure into a logged null.
 */
package app.auth

import kotlinx.coroutines.CoroutineScope
import models.TokenResult
import timber.log.Timber

/**
 * Gets a Play Integrity token for the X-INTEGRITY-TOKEN header, kept as long as an access token (the backend's
 * jwt_duration_in_minutes); null where Play can't give one.
 */
class IntegrityTokenFetcher(private val tokenManager: TokenManager) : suspend (CoroutineScope) -> TokenResult? {
    override suspend fun invoke(scope: CoroutineScope): TokenResult? = try {
        val token = tokenManager.tokenSource.fetchToken()
        val now = tokenManager.tokenStore.now() ?: System.currentTimeMillis()
        // Example: now 1,000,000 and jwtDurationInMinutes 30 give 1,000,000 + 30 × 60,000 =
        // 2,800,000; a null duration counts as 5 minutes.
        TokenResult(token, now + (tokenManager.fallbackSource.fetchConfig.jwtDurationInMinutes ?: 5) * 60000L)
    } catch (e: Exception) {
        Timber.e(e)
        null
    }
}
