/*
 * Value object grouping an address, a proxy and a socket address, compared by all three.
 */
package app.http;

import java.net.InetSocketAddress;
import java.net.Proxy;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Address;

public final class Route {
    public final Address address;
    public final Proxy proxy;
    public final InetSocketAddress socketAddress;

    public Route(Address address, Proxy proxy, InetSocketAddress inetSocketAddress) {
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(inetSocketAddress, "socketAddress");
        this.address = address;
        this.proxy = proxy;
        this.socketAddress = inetSocketAddress;
    }

    public final boolean equals(Object obj) {
        if (obj instanceof Route) {
            Route route = (Route) obj;
            if (Intrinsics.areEqual(route.address, this.address) && Intrinsics.areEqual(route.proxy, this.proxy) && Intrinsics.areEqual(route.socketAddress, this.socketAddress)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // Combines the three hashes as 31*(31*(527 + address) + proxy) + socketAddress; when all
        // three hash to 0 the result is 527*31*31 = 506447.
        return this.socketAddress.hashCode() + ((this.proxy.hashCode() + ((this.address.hashCode() + 527) * 31)) * 31);
    }

    public final String toString() {
        // Only the socket address appears in the text, so routes that differ by address or proxy
        // print alike.
        return "Route{" + this.socketAddress + "}";
    }
}
