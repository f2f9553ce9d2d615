/*
 * Reads and writes a fragment property through its arguments Bundle under one key.
 */
package keepalive

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A fragment's property kept in its arguments under [key], so that it outlives the fragment's recreation. */
class KeepAliveDelegate<T>(private val key: String, private val default: T) : ReadWriteProperty<Fragment, T> {

    /**
     * A missing Bundle, a missing key or a stored null all yield default.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        thisRef.arguments?.takeIf { it.containsKey(key) }?.get(key) as T ?: default

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        // The first write creates the Bundle. bundleOf picks the put call by the value's type and
        // throws for types a Bundle cannot hold.
        val arguments = thisRef.arguments ?: android.os.Bundle().also { thisRef.arguments = it }
        arguments.putAll(bundleOf(key to value))
    }
}
