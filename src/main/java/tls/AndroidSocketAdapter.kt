/*
 * Adapts SSLSockets for OkHttp through Android's SSLSockets API. It checks socket support, reads
 * the negotiated ALPN protocol and sets the offered protocol names. isSupported is decided by the
 * CONFIG SupportCheck.
 */
package tls

import android.net.ssl.SSLSockets
import compat.SslSocketsCompat
import java.io.IOException
import javax.net.ssl.SSLSocket
import netutil.TypeMap
import support.SupportCheck

/** Socket adapter backed by Android's SSLSockets API. */
class AndroidSocketAdapter :
    SocketAdapter {
    override fun isSocketSupported(sslSocket: SSLSocket): Boolean = SSLSockets.isSupportedSocket(sslSocket)

    /**
     * An empty negotiated protocol is reported as null, the same as no result.
     */
    override fun getApplicationProtocol(sslSocket: SSLSocket): String? {
        val alpnResult = sslSocket.applicationProtocol
        return if (alpnResult.isNullOrEmpty()) null else alpnResult
    }

    override fun configureProtocols(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<*>,
    ) {
        try {
            SslSocketsCompat.prepare(sslSocket)
            // sslParameters returns a copy, so the edited copy must be assigned back to take
            // effect.
            sslSocket.sslParameters =
                sslSocket.sslParameters.apply {
                    applicationProtocols =
                        TypeMap
                            .protocolNames(protocols)
                            .toTypedArray()
                }
        } catch (iae: IllegalArgumentException) {
            // IllegalArgumentException from the platform is turned into an IOException for
            // callers.
            throw IOException("Android internal error", iae)
        }
    }

    override fun isSupported(): Boolean = CONFIG.check()

    companion object {
        val CONFIG = SupportCheck(24, 0)
    }
}
