/*
 * Validates a server certificate chain against Android's trust extensions for OkHttp. It returns
 * the chain that checkServerTrusted yields for the hostname, using auth type RSA. A trust failure
 * is rethrown as SSLPeerUnverifiedException.
 */
package tls

import android.net.http.X509TrustManagerExtensions
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager
import okhttp3.internal.tls.CertificateChainCleaner

/** Cleans certificate chains using Android's X509TrustManagerExtensions. */
class AndroidCertificateCleaner(
    val trustManager: X509TrustManager,
    val extensions: X509TrustManagerExtensions,
) : CertificateChainCleaner() {
    @Throws(SSLPeerUnverifiedException::class)
    override fun clean(
        chain: List<Certificate>,
        hostname: String,
    ): List<Certificate> =
        try {
            // The unchecked cast treats the chain as X509 certificates, which checkServerTrusted
            // requires.
            @Suppress("UNCHECKED_CAST")
            extensions.checkServerTrusted(
                (chain as List<X509Certificate>).toTypedArray(),
                "RSA",
                hostname,
            )
        } catch (ce: CertificateException) {
            // initCause keeps the original CertificateException attached to the thrown exception.
            throw SSLPeerUnverifiedException(ce.message).apply { initCause(ce) }
        }

    /**
     * Two cleaners are equal only if they share the same trust manager instance; hashCode matches
     * that by using its identity hash.
     */
    override fun equals(other: Any?): Boolean {
        return other is AndroidCertificateCleaner && other.trustManager === trustManager
    }

    override fun hashCode(): Int = System.identityHashCode(trustManager)
}
