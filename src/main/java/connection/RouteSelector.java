/*
 * Builds the ordered list of proxies to try for one address while the selector is constructed, and
 * reports whether any route is left to attempt. An explicit proxy on the address wins; otherwise
 * the address's proxy selector is asked, with a direct connection as the fallback. The event
 * listener is told when selection starts and when it ends, around the choice.
 */
package connection;

import okhttp3.Address;
import connection.Call;
import okhttp3.EventListener;
import okhttp3.HttpUrl;
import okhttp3.internal.connection.RouteDatabase;
import kotlin.collections.EmptyList;
import okhttputil.ImmutableLists;
import kotlin.jvm.internal.Intrinsics;
import collections.ProxyLists;

import java.net.Proxy;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/* Works out which proxies to try when connecting to a given address. */
public final class RouteSelector {
  public final Address address;
  public final RouteDatabase routeDatabase;
  public final Call call;
  public final EventListener eventListener;

  /**
   * Proxies to try, in order; never empty after the constructor, since every branch yields at
   * least one entry.
   */
  public List proxies;
  public int nextProxyIndex;
  public final ArrayList failedRoutes;
  public List pendingProxies;

  /**
   * @param address: the address to connect to.
   */
  public RouteSelector(Address address, RouteDatabase routeDatabase, RealCall call, EventListener eventListener) {
    Intrinsics.checkNotNullParameter(address, "address");
    Intrinsics.checkNotNullParameter(routeDatabase, "routeDatabase");
    Intrinsics.checkNotNullParameter(call, "call");
    Intrinsics.checkNotNullParameter(eventListener, "eventListener");
    this.address = address;
    this.routeDatabase = routeDatabase;
    this.call = call;
    this.eventListener = eventListener;
    this.proxies = EmptyList.INSTANCE;
    this.pendingProxies = EmptyList.INSTANCE;
    this.failedRoutes = new ArrayList();
    HttpUrl url = address.url;
    eventListener.proxySelectStart(call, url);
    Proxy proxy = address.proxy;
    List copyOf;
    if (proxy != null) {
      copyOf = ProxyLists.singletonList(proxy);
    } else {
      URI uri = url.uri();
      if (uri.getHost() == null) {
        // With no host in the URI the selector is not consulted, and a direct connection is the
        // only choice.
        copyOf = ImmutableLists.of(new Proxy[]{Proxy.NO_PROXY});
      } else {
        List<Proxy> proxiesOrNull = address.proxySelector.select(uri);
        Collection<Proxy> collection = proxiesOrNull;
        // A selector result that is null or has no entries falls back to a single direct entry.
        if (collection == null || collection.isEmpty()) {
          copyOf = ImmutableLists.of(new Proxy[]{Proxy.NO_PROXY});
        } else {
          Intrinsics.checkNotNullExpressionValue(proxiesOrNull, "proxiesOrNull");
          copyOf = ImmutableLists.copyOf(proxiesOrNull);
        }
      }
    }
    this.proxies = copyOf;
    this.nextProxyIndex = 0;
    eventListener.proxySelectEnd(call, url, copyOf);
  }

  /** Returns true if there's another route to attempt. */
  public final boolean hasNextRoute() {
    // Example: two proxies with nextProxyIndex 2 and no failed routes gives false; any recorded
    // failed route keeps it true.
    return nextProxyIndex < proxies.size() || !failedRoutes.isEmpty();
  }
}
