/*
 * Adapts Conscrypt sockets for OkHttp using Conscrypt's static helpers. Sockets that are not
 * Conscrypt are ignored by configureProtocols and yield a null protocol. isSupported defers to
 * ConscryptPlatform.
 */
package tls

import javax.net.ssl.SSLSocket
import netutil.TypeMap
import org.conscrypt.Conscrypt
import okhttp3.internal.platform.ConscryptPlatform

/** Socket adapter for Conscrypt sockets. */
class ConscryptSocketAdapter :
    SocketAdapter {
    override fun isSocketSupported(sslSocket: SSLSocket): Boolean = Conscrypt.isConscrypt(sslSocket)

    /**
     * Non-Conscrypt sockets yield null rather than an error.
     */
    override fun getApplicationProtocol(sslSocket: SSLSocket): String? =
        if (isSocketSupported(sslSocket)) Conscrypt.getApplicationProtocol(sslSocket) else null

    override fun configureProtocols(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<*>,
    ) {
        if (isSocketSupported(sslSocket)) {
            // Session tickets are turned on together with the ALPN protocols, and only for
            // Conscrypt sockets.
            Conscrypt.setUseSessionTickets(sslSocket, true)
            Conscrypt.setApplicationProtocols(
                sslSocket,
                TypeMap
                    .protocolNames(protocols)
                    .toTypedArray(),
            )
        }
    }

    override fun isSupported(): Boolean = ConscryptPlatform.isSupported

    companion object {
        val instance = ConscryptSocketAdapterFactory()
    }
}
