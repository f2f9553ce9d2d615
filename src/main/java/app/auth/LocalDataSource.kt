/*
 * Wraps the Play Integrity task API in one suspend call: it builds a request around a fresh random
 * nonce, asks a newly created IntegrityManager for a token, and resumes with the token on success
 * or with the task's exception on failure.
 */
package app.auth

import android.content.Context
import android.util.Base64
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.IntegrityTokenRequest
import com.google.android.play.core.integrity.IntegrityTokenResponse
import kotlinx.coroutines.suspendCancellableCoroutine
import java.security.SecureRandom
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** Asks Play Integrity, on the device, for a token that vouches for this app and device. */
class LocalDataSource(private val context: Context) {
    /** A new integrity token, for a random nonce; fails where Play can't give one. */
    suspend fun fetchToken(): String {
        // 24 random bytes encode to exactly 32 URL-safe Base64 characters, with no padding since
        // 24 is a multiple of 3, and NO_WRAP keeps out line breaks.
        val nonce = ByteArray(24).also { SecureRandom().nextBytes(it) }
        val request = IntegrityTokenRequest.builder()
            .setNonce(Base64.encodeToString(nonce, Base64.URL_SAFE or Base64.NO_WRAP))
            .build()
        // If the waiting coroutine is cancelled, the Play request still runs, and its later result
        // is ignored by the cancelled continuation.
        return suspendCancellableCoroutine { continuation ->
            IntegrityManagerFactory.create(context).requestIntegrityToken(request)
                .addOnSuccessListener(SuccessCallbackAdapter { response: Any? ->
                    continuation.resume((response as IntegrityTokenResponse).token())
                })
                .addOnFailureListener { continuation.resumeWithException(it) }
        }
    }
}
