/*
 * Adapts BouncyCastle JSSE sockets for OkHttp. It recognises BCSSLSocket instances, reads their
 * negotiated application protocol and sets the offered protocol names. isSupported defers to
 * BouncyCastlePlatform.
 */
package tls

import javax.net.ssl.SSLSocket
import netutil.TypeMap
import org.bouncycastle.jsse.BCSSLSocket
import okhttp3.internal.platform.BouncyCastlePlatform

class BouncyCastleSocketAdapter : SocketAdapter {
    override fun isSocketSupported(socket: SSLSocket): Boolean = socket is BCSSLSocket

    override fun getApplicationProtocol(socket: SSLSocket): String? {
        // This casts without checking, so callers must pass a socket for which isSocketSupported
        // is true, otherwise ClassCastException is thrown.
        val protocol: String? = (socket as BCSSLSocket).getApplicationProtocol()
        return if (protocol.isNullOrEmpty()) null else protocol
    }

    override fun configureProtocols(
        socket: SSLSocket,
        hostname: String?,
        protocols: List<*>,
    ) {
        // Non-BouncyCastle sockets are left unchanged.
        if (isSocketSupported(socket)) {
            (socket as BCSSLSocket)
                .setParameters(
                    socket.getParameters().apply {
                        // The parameters are changed on the copy from getParameters and then
                        // written back with setParameters.
                        applicationProtocols =
                            TypeMap
                                .protocolNames(protocols)
                                .toTypedArray()
                    },
                )
        }
    }

    override fun isSupported(): Boolean = BouncyCastlePlatform.isSupported()

    companion object {
        val instance = BouncyCastleSocketAdapterFactory()
    }
}
