/*
 * Turns a SharedPreferences boolean into a flow by bridging the change listener into a
 * callbackFlow.
 */
package keepalive

import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** The boolean setting's value (false when it was never set), then its value after each change of it. */
fun SharedPreferences.booleanFlow(key: String): Flow<Boolean> = callbackFlow {
    val listener = SharedPreferences.OnSharedPreferenceChangeListener { preferences, changed ->
        if (changed == key) trySend(preferences.getBoolean(key, false))
    }
    // The listener is registered before the first send, so a change made in between is still
    // delivered.
    registerOnSharedPreferenceChangeListener(listener)
    send(getBoolean(key, false))
    // Unregisters when the collector stops.
    awaitClose { unregisterOnSharedPreferenceChangeListener(listener) }
}
