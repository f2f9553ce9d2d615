/*
 * Finds a view by id in the holder's stored item view and caches it in the delegate.
 */
package ixvelio.app.remove.util

import android.view.View
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A holder's view, found by id in its bound item view on first read and kept after that.
 */
class ValueDelegate<V : View>(private val id: Int) : ReadOnlyProperty<ViewHolderModel, V> {
    private var value: V? = null

    /**
     * Throws if the holder has no view yet or the id is absent.
     */
    override fun getValue(thisRef: ViewHolderModel, property: KProperty<*>): V =
        value ?: thisRef.view!!.findViewById<V>(id)!!.also { value = it }
}
