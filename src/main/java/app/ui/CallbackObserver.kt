/*
 * Adapts a single-argument callback into a LiveData observer. Both branches of kind forward the
 * value unchanged, and equality rests on the wrapped callback.
 */
package app.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class CallbackObserver(
    val kind: Int,
    val callback: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                callback.invoke(value)
            }
            else -> {
                callback.invoke(value)
            }
        }
    }

    override fun getFunctionDelegate(): Function<*> = this.callback

    /**
     * Any observer that also exposes a function delegate compares equal when the delegates match,
     * so two wrappers around one callback count as the same observer.
     */
    override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter && this.getFunctionDelegate() == other.getFunctionDelegate()

    /**
     * This hashes the same callback that equals compares, which keeps hashing consistent with
     * equality.
     */
    override fun hashCode(): Int = this.callback.hashCode()
}
