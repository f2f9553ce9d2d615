/*
 * Small view and context helpers, compiled under the Java class name ContextExtensions.
 * postDelayed and runDelayed queue the action on the view's message queue. isNetworkAvailable asks
 * ConnectivityManager which transports the active network uses.
 */
@file:JvmName("ContextExtensions")

package extensions

import android.view.View

/** Runs the action on the view's thread after the delay. */
fun postDelayed(view: View, delayMillis: Long, action: () -> Unit) {
    view.postDelayed({ action() }, delayMillis)
}

/** Whether the device's active network goes over Wi-Fi, a mobile network or Ethernet. */
fun android.content.Context.isNetworkAvailable(): Boolean {
    // Each step returns false on null: when there is no ConnectivityManager, or when there is no
    // active network and its capabilities are null.
    val manager = getSystemService(android.net.ConnectivityManager::class.java) ?: return false
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
    return capabilities.hasTransport(android.net.NetworkCapabilities.TRANSPORT_WIFI) ||
        capabilities.hasTransport(android.net.NetworkCapabilities.TRANSPORT_CELLULAR) ||
        capabilities.hasTransport(android.net.NetworkCapabilities.TRANSPORT_ETHERNET)
}

/** Runs the action on this view's thread after the delay. */
fun View.runDelayed(delayMillis: Long, action: () -> Unit) = postDelayed(this, delayMillis, action)
