/*
 * Holds many unrelated one-argument bodies in one class. branch picks the body, and each body
 * casts capturedE, capturedF and capturedG to the types it expects, so a value of the wrong type
 * throws ClassCastException there. invoke runs most bodies inline and forwards branches 1 and 2 to
 * createDisposableEffect, 3 and 7 to onScrollDelta, 9, 15, 17 and 18 to onError, and 16 to
 * matchesAnnotation. Those helpers switch on branch again. Any branch not listed, such as 6 or 8,
 * reaches invoke's else body, which fills an EpoxyController with StyleItemModels.
 */
package app.restyle

import android.os.Bundle
import android.view.ViewTreeObserver
import androidx.compose.material3.y1_2
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.fragment.app.Fragment
import callbacks.ModelClickCallback
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import dispatch.EventDispatchBlock
import events.EventData
import java.lang.reflect.Method
import java.util.Arrays
import java.util.concurrent.CancellationException
import kotlin.math.abs
import kotlin.jvm.internal.Lambda
import om.e1_2
import restyleitems.StyleItemModel
import s.m1_2
import ixvelio.app.remove.data.Effect
import ixvelio.app.remove.screen.restyle.RestyleActivity
import app.layout.u0_2
import u5.t0_2
import x5.y0_2
import z0.o0_2

/**
 * Several small lambdas merged into one class: [branch] selects the body that runs,
 * [capturedE], [capturedF] and [capturedG] hold the values that body captured.
 */
@Suppress("UNCHECKED_CAST")
class RestyleLambda(
    @JvmField val capturedE: Any?,
    @JvmField val capturedF: Any?,
    @JvmField val capturedG: Any?,
    @JvmField val branch: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (branch) {
            // The State values are read on each call, so the layer gets the current values; a and
            // b both come from the one capturedF state, so they always match.
            0 -> {
                val layer = p1 as z0.e0_2
                layer.c = ((capturedE as State<*>).value as Number).toFloat()
                val scale = capturedF as State<*>
                layer.a = (scale.value as Number).toFloat()
                layer.b = (scale.value as Number).toFloat()
                layer.m = ((capturedG as State<*>).value as o0_2).a
                return Unit
            }
            1 -> return createDisposableEffect(p1 as DisposableEffectScope)
            2 -> return createDisposableEffect(p1 as DisposableEffectScope)
            3 -> {
                onScrollDelta((p1 as Number).toFloat())
                return Unit
            }
            4 -> {
                val index = (p1 as Number).toInt()
                val itemProvider = capturedE as androidx.compose.foundation.lazy.layout.o_2
                // Valid indexes run from 0 to d() minus one: with d() of 5, index 5 throws
                // IllegalArgumentException before ci.k_2.r0 is reached, and true is returned only
                // after r0 is called.
                require(index >= 0 && index < itemProvider.d()) {
                    "Can't scroll to index $index, it is out of bounds [0, ${itemProvider.d()})"
                }
                ci.k_2.r0(
                    capturedF as om.b0_2, null, 0,
                    androidx.compose.foundation.lazy.layout.f0_2(
                        capturedG as androidx.compose.foundation.lazy.layout.b0_2, index, null
                    ),
                    3
                )
                return true
            }
            5 -> {
                val receiver = p1 as q1.s_2
                val title = capturedE as String
                q1.n_2.d.a(receiver, q1.p_2.a[2], title)
                val drawerState = capturedF as f0.y_2
                // The t.v_2 block goes to p_2.a only while the drawer state's value is
                // f0.z_2.Open; otherwise only the title call above runs.
                if (drawerState.a.d() as f0.z_2 == f0.z_2.Open) {
                    q1.p_2.a(receiver, null, t.v_2(3, drawerState, capturedG as om.b0_2))
                }
                return Unit
            }
            7 -> {
                onScrollDelta((p1 as Number).toFloat())
                return Unit
            }
            9 -> {
                onError(p1 as Throwable)
                return Unit
            }
            10 -> {
                val entry = p1 as u5.m_2
                val destination = entry.b
                var result: u5.m_2? = null
                if (destination != null) {
                    val navigator = capturedE as t0_2
                    val arguments: Bundle? = entry.a()
                    val navOptions = capturedF as u5.i0_2?
                    a3.h_2.r(capturedG)
                    // The result is null when the entry has no destination or navigator.c returns
                    // null. When navigator.c returns the same destination, the original entry
                    // comes back unchanged; otherwise navigator.b().b builds one from the new
                    // destination and its e of the entry's arguments.
                    val navigated = navigator.c(destination, arguments, navOptions)
                    if (navigated != null) {
                        result = if (navigated == destination) entry else navigator.b().b(navigated, navigated.e(entry.a()))
                    }
                }
                return result
            }
            11 -> {
                // Nothing happens for a null argument, when lj.s_2.e0 over navigator.m() and the
                // fragment tag is true, or when the view lifecycle's b() is below CREATED; only
                // otherwise does navigator.h's result for capturedG go to lifecycle.a.
                if ((p1 as androidx.lifecycle.z_2?) != null) {
                    val navigator = capturedE as w5.k_2
                    val entries = navigator.m() as Iterable<*>
                    val fragment = capturedF as Fragment
                    if (!lj.s_2.e0(entries, fragment.tag)) {
                        val lifecycle = fragment.viewLifecycleOwner.lifecycle
                        if (lifecycle.b() >= androidx.lifecycle.p_2.CREATED) {
                            lifecycle.a(navigator.h.invoke(capturedG as u5.m_2) as androidx.lifecycle.y_2)
                        }
                    }
                }
                return Unit
            }
            12 -> {
                val config = p1 as x5.z_2
                return androidx.appcompat.app.c_2.h(
                    capturedE as androidx.appcompat.app.c_2, config, capturedF as y0_2, capturedG as y0_2
                )
            }
            13 -> {
                val state = p1 as g7.j_2
                // Each state subtype goes to its own optional callback; a null callback or an f_2
                // state means nothing runs.
                when (state) {
                    is g7.h_2 -> (capturedE as ((Any?) -> Any?)?)?.invoke(state)
                    is g7.i_2 -> (capturedF as ((Any?) -> Any?)?)?.invoke(state)
                    is g7.g_2 -> (capturedG as ((Any?) -> Any?)?)?.invoke(state)
                    is g7.f_2 -> {}
                }
                return Unit
            }
            14 -> {
                // Swaps in a captured c1.c_2 as the state's first value: capturedE for h_2, and
                // for g_2 capturedF when result.c is a q7.l_2, else capturedG. A null capture, or
                // any other subtype, returns the incoming state unchanged.
                var state = p1 as g7.j_2
                if (state is g7.h_2) {
                    val placeholder = capturedE as c1.c_2?
                    if (placeholder != null) {
                        state = g7.h_2(placeholder)
                    }
                } else if (state is g7.g_2) {
                    val result = state.b
                    if (result.c is q7.l_2) {
                        val fallback = capturedF as c1.c_2?
                        if (fallback != null) {
                            state = g7.g_2(fallback, result)
                        }
                    } else {
                        val error = capturedG as c1.c_2?
                        if (error != null) {
                            state = g7.g_2(error, result)
                        }
                    }
                }
                return state
            }
            15 -> {
                onError(p1 as Throwable)
                return Unit
            }
            16 -> return matchesAnnotation(p1)
            17 -> {
                onError(p1 as Throwable)
                return Unit
            }
            18 -> {
                onError(p1 as Throwable)
                return Unit
            }
            19 -> {
                val event = p1 as EventData
                // Bundles capturedF, the event and capturedG into one EventDispatchBlock, hands it
                // to ci.k_2.r0 with capturedE, and then returns Unit.
                ci.k_2.r0(
                    capturedE as om.b0_2, null, 0,
                    EventDispatchBlock(capturedF as (Any?) -> Any?, event, capturedG as () -> Any?, null),
                    3
                )
                return Unit
            }
            else -> {
                val controller = p1 as EpoxyController
                val effects = capturedE as List<Effect>
                // Models are built from lj.s_2.f0(effects), but each click callback below receives
                // the full effects list.
                val distinctEffects = lj.s_2.f0(effects) as Iterable<Effect>
                val selectedStyleId = capturedF as String
                val activity = capturedG as RestyleActivity
                for (effect in distinctEffects) {
                    val model = StyleItemModel()
                    model.id(effect.styleId)
                    // A null thumbnailUrl or name becomes an empty string.
                    val thumbnailUrl = effect.thumbnailUrl ?: ""
                    // onMutation comes before every field write, as in Epoxy's generated setters,
                    // so Epoxy can check each change to the model.
                    model.onMutation()
                    model.thumbnailUrl = thumbnailUrl
                    val name = effect.name ?: ""
                    model.onMutation()
                    model.name = name
                    // Every model whose styleId equals selectedStyleId is marked selected; if none
                    // matches, no model is selected.
                    val selected = effect.styleId == selectedStyleId
                    model.onMutation()
                    model.selected = selected
                    val listener = ModelClickCallback(16, effects, activity)
                    model.onMutation()
                    model.clickListener = WrappedEpoxyModelClickListener(listener)
                    controller.addInternal(model)
                    model.addWithDebugValidation(controller)
                }
                return Unit
            }
        }
    }

    fun createDisposableEffect(scope: DisposableEffectScope): DisposableEffectResult {
        when (branch) {
            1 -> {
                val state = capturedE as MutableState<Any?>
                val map = capturedF as Map<*, *>
                val holder = capturedG as w.m_2
                return t.r_2(state, map, holder, 0)
            }
            else -> {
                // Only when u0_2.d on capturedF is true: b() is called on a non-null pinnable, and
                // the pinnable, possibly null, is stored in capturedG. m1_2 over capturedG is
                // returned either way.
                if (u0_2.d(capturedF as MutableState<Any?>)) {
                    val target = capturedG as MutableState<Any?>
                    val pinnable = capturedE as androidx.compose.foundation.lazy.layout.t_2?
                    pinnable?.b()
                    target.value = pinnable
                }
                return m1_2(capturedG as MutableState<Any?>, 1)
            }
        }
    }

    fun onScrollDelta(delta: Float) {
        when (branch) {
            3 -> {
                // The sign is applied to the request and again to the result: with d false and
                // delta 10, a(-10) returning -4 gives consumed 4, and because 4 is below 10, a
                // CancellationException goes to job.a. Equal magnitudes leave the job alone.
                val sign = if ((capturedE as u.e_2).d) 1f else -1f
                val requested = sign * delta
                val consumed = (capturedF as u.d1_2).a(requested) * sign
                if (abs(consumed) < abs(delta)) {
                    val job = capturedG as e1_2
                    val cancellation = CancellationException(
                        "Scroll animation cancelled because scroll was not consumed ($consumed < $delta)"
                    )
                    // initCause(null) fixes the cause as null, because Java lets a throwable's
                    // cause be set only once.
                    cancellation.initCause(null)
                    job.a(cancellation)
                }
            }
            else -> {
                // Branch 7 passes the delta to a material3.e1_2 run through ci.k_2.r0, then passes
                // d1_2 with capturedG to q on what r0 returns.
                val componentState = capturedF as y1_2
                ci.k_2.r0(capturedE as om.b0_2, null, 0, androidx.compose.material3.e1_2(componentState, delta, null), 3)
                    .q(androidx.compose.material3.d1_2(componentState, capturedG as () -> Any?, 1))
            }
        }
    }

    fun onError(p1: Throwable) {
        when (branch) {
            9 -> {
                (capturedE as (Any?) -> Any?).invoke(p1)
                val actor = capturedF as ef.q_2
                (actor.c as qm.i_2).s(p1)
                // hand every element still queued to the undelivered-element callback
                do {
                    // A qm.k_2 result counts as empty, like null, and ends the loop; the throwable
                    // has already gone to capturedE and to s.
                    var element: Any? = (actor.c as qm.i_2).r()
                    if (element is qm.k_2) {
                        element = null
                    }
                    if (element != null) {
                        (capturedG as (Any?, Throwable) -> Any?).invoke(element, p1)
                    }
                } while (element != null)
            }
            15 -> {
                val sizeResolver = capturedE as r7.e_2
                val observer = capturedF as ViewTreeObserver
                val listener = capturedG as r7.h_2
                // Removing a listener from a ViewTreeObserver that is no longer alive throws
                // IllegalStateException, so a dead observer is replaced by the view's current one.
                if (observer.isAlive) {
                    observer.removeOnPreDrawListener(listener)
                } else {
                    sizeResolver.a.viewTreeObserver.removeOnPreDrawListener(listener)
                }
            }
            17 -> {
                // The comparison is by identity: when capturedE is qm.g_2.l itself, nothing
                // happens.
                if (capturedE !== qm.g_2.l) {
                    val onUndeliveredElement = (capturedF as qm.e_2).b
                    a3.h_2.r(capturedG)
                    // this path always ends in a NullPointerException
                    throw NullPointerException()
                }
            }
            else -> {
                // Only a non-null result of bi.h_2.k is forwarded, with capturedG, to ci.k_2.k0.
                val exception = bi.h_2.k(capturedE as (Any?) -> Any?, capturedF, null)
                if (exception != null) {
                    ci.k_2.k0(capturedG as oj.i_2, exception)
                }
            }
        }
    }

    fun matchesAnnotation(candidate: Any?): Boolean {
        val annotation = candidate as? Annotation
        val annotationClass = if (annotation != null) sd.g_2.l0(sd.g_2.i0(annotation)) else null
        // A candidate that is not an Annotation leaves annotationClass null, which never equals
        // the Class cast from capturedE, so the method returns false.
        if (annotationClass != capturedE as Class<*>) {
            return false
        }
        // Every method must match, and an empty method list gives true. Each method is invoked
        // reflectively on the candidate, and its result is compared with the map entry under the
        // method's name; a missing entry counts as null.
        return (capturedF as List<Method>).all { method ->
            val expected = (capturedG as Map<*, *>)[method.name]
            val actual = method.invoke(candidate)
            // Arrays need Arrays.equals because == on arrays compares identity: an expected
            // IntArray [1, 2] matches a separate [1, 2]. Array<*> is compared one level deep, so
            // nested arrays inside it still compare by identity.
            when (expected) {
                is BooleanArray -> Arrays.equals(expected, actual as BooleanArray)
                is CharArray -> Arrays.equals(expected, actual as CharArray)
                is ByteArray -> Arrays.equals(expected, actual as ByteArray)
                is ShortArray -> Arrays.equals(expected, actual as ShortArray)
                is IntArray -> Arrays.equals(expected, actual as IntArray)
                is FloatArray -> Arrays.equals(expected, actual as FloatArray)
                is LongArray -> Arrays.equals(expected, actual as LongArray)
                is DoubleArray -> Arrays.equals(expected, actual as DoubleArray)
                is Array<*> -> Arrays.equals(expected, actual as Array<*>)
                else -> expected == actual
            }
        }
    }
}
