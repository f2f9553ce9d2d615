/*
 * Subclasses print as their bare class name and hash by that name, so two instances of one class
 * share a hash code.
 */
package app.common.base

abstract class NamedObject {
    final override fun hashCode(): Int {
        return toString().hashCode()
    }

    final override fun toString(): String {
        return this::class.simpleName!!
    }
}
