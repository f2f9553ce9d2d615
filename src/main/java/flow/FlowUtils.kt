/*
 * Bundles a shared-flow factory that checks its buffer settings and sizes the buffer, a factory
 * for reflective proxies, and a pair of thread-context helpers. The state that updateThreadContext
 * returns is the value restoreThreadContext later expects as oldState. NO_THREAD_ELEMENTS connects
 * the two: update returns it when the count is zero, and restore returns at once on it. The
 * abstract class also builds a multimap builder around itself and leaves its lookups to
 * subclasses.
 */
package flow

import a3.h_2
import androidx.emoji2.text.t_2
import com.google.common.collect.c1_2
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import kotlin.coroutines.CoroutineContext
import rm.m1_2
import app.di.modules.w_2
import app.di.modules.y_2

/** @suppress */
abstract class UnsafeUtils {

    /**
     * Passes the constant 2 labelled expectedValuesPerKey to u9.k_2.d, then wraps this instance in
     * c1_2.
     */
    fun multimapBuilder(): c1_2 {
        u9.k_2.d(2, "expectedValuesPerKey")
        return c1_2(this)
    }

    abstract fun contains(key: n1.c_2): Boolean

    abstract fun asMap(): Map<*, *>

    abstract fun get(key: n1.i_2): Any?

    companion object {

        @JvmField
        val DEFAULT_VALUE = 0

        @JvmField
        val NO_VALUE = t_2("NO_VALUE", 4, 0)

        // A sentinel that is only ever compared by identity (===).
        @JvmField
        val NO_THREAD_ELEMENTS = t_2("NO_THREAD_ELEMENTS", 4, 0)

        @JvmStatic
        fun createSharedFlow(
            replay: Int = 0,
            extraBufferCapacity: Int = 0,
            onBufferOverflow: qm.a_2 = qm.a_2.SUSPEND,
        ): m1_2<*> {
            require(replay >= 0) { "replay cannot be negative, but was $replay" }
            require(extraBufferCapacity >= 0) { "extraBufferCapacity cannot be negative, but was $extraBufferCapacity" }
            // A non-SUSPEND overflow strategy needs some buffer to act on, so it requires either
            // replay or extraBufferCapacity to be positive.
            require(replay > 0 || extraBufferCapacity > 0 || onBufferOverflow == qm.a_2.SUSPEND) { "replay or extraBufferCapacity must be positive with non-default onBufferOverflow strategy $onBufferOverflow" }
            val bufferCapacity0 = replay + 0 + extraBufferCapacity // the total capacity of the buffer (replay buffer + extra buffer)
            val bufferCapacity = when {
                // For example, replay 1 and extraBufferCapacity 2 give a capacity of 3. Two values
                // near Int.MAX_VALUE wrap to a negative sum, which is clamped here.
                bufferCapacity0 < 0 -> Int.MAX_VALUE // coerce to MAX_VALUE on overflow
                else -> bufferCapacity0
            }

            return m1_2<Any?>(replay, bufferCapacity, onBufferOverflow)
        }

        @JvmStatic
        fun <T> newProxy(
            clazz: Class<T>,
            handler: InvocationHandler?,
        ): T? {
            // A null handler yields null instead of a proxy.
            if (handler == null) {
                return null
            }
            // The proxy implements only clazz and is defined in UnsafeUtils's class loader;
            // clazz.cast checks the result's type.
            return clazz.cast(Proxy.newProxyInstance(
                /* loader = */ UnsafeUtils::class.java.classLoader,
                /* interfaces = */ arrayOf<Class<*>>(clazz),
                /* h = */ handler
            ))
        }

        @JvmStatic
        fun restoreThreadContext(
            context: CoroutineContext,
            oldState: Any?,
        ) {
            // The only oldState values that pass without an exception are NO_THREAD_ELEMENTS and a
            // y_2 whose elements array is empty.
            if (oldState === NO_THREAD_ELEMENTS) return // fast path -- don't do anything
            if (oldState !is y_2) {
                val element = context.fold(null, w_2.f)
                h_2.r(element)
                // restoring a single element is not supported and always fails
                throw NullPointerException()
            }
            val elements = oldState.b
            val i = elements.size - 1
            if (i >= 0) {
                val element = elements[i]
                // restoring an element is not supported and always fails
                throw NullPointerException()
            }
        }

        // Folds over the context starting from 0, with w_2.e combining each element into the
        // running result.
        @JvmStatic
        fun countThreadElements(context: CoroutineContext): Any = context.fold(0, w_2.e)

        @JvmStatic
        fun updateThreadContext(
            context: CoroutineContext,
            oldState: Any?,
        ): Any? {
            // A null oldState means the count is worked out from the context here.
            val countOrElement = oldState ?: countThreadElements(context)
            // === compares identity; boxed 0 matches because small boxed integers are cached.
            return if (countOrElement === 0) {
                NO_THREAD_ELEMENTS
            } else if (countOrElement !is Int) {
                h_2.r(countOrElement)
                // updating through a single element is not supported and always fails
                throw NullPointerException()
            } else {
                // A nonzero count seeds a y_2 with the context and that count, and the fold fills
                // it with w_2.g.
                context.fold(y_2(context, countOrElement), w_2.g)
            }
        }
    }
}
