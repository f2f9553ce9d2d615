/*
 * Turns one function object into many unrelated conversions, chosen by the integer kind given at
 * construction. These cover casts, view-tree lookups, text rendering of map entries, picking
 * entries from a state object, class-id lookup and adding named elements to a builder. The helper
 * methods switch on kind again, so the kind passed to invoke also picks their branch. The
 * companion keeps one shared instance per kind except 2, 3, 4, 5 and 25.
 */
package app.ui

import android.view.View
import androidx.compose.ui.platform.d1_2
import bn.l_2
import cn.n_2
import com.unity3d.ads.R
import ek.d_2
import h6.e_2
import hk.l1_2
import hk.m1_2
import java.lang.reflect.Method
import kotlin.jvm.internal.Lambda
import lm.k_2
import nk.c1_2
import nk.n0_2
import nk.w_2
import om.w0_2
import om.x_2
import qk.z0_2
import ym.a_2

class DispatchFunction(val kind: Int) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Kinds not listed here fall into the last branch, which casts the argument to a_2. An
     * argument of the wrong type for its kind throws a ClassCastException.
     */
    override fun invoke(o: Any?): Any? = when (kind) {
            0 -> StateViewModel()
            // The safe cast returns null for any other type instead of throwing.
            22 -> o as? x_2
        9 -> {
            val color = o as z0.s_2
            z0.s_2(androidx.compose.ui.graphics.a_2.g(oa.b_2.a, color.a))
        }
            // Kinds 11 and 16 give the same result.
            11 -> tk.c_2.b(o as Class<*>)
            // resetState does nothing when kind is 2, so this branch only casts and returns Unit.
            2 -> { resetState(o as x5.b_2); Unit }
            1 -> { (o as () -> Unit).invoke(); Unit }
            18 -> (o as k_2).iterator()
            // Kinds 19 and 24 return the argument unchanged, null included.
            19, 24 -> o
            20 -> o == null
            // This branch always yields null.
            25 -> null as Unit?
            3 -> {
                // Here kind is 3, so slots 2 and 1 are set to 3, and the branch returns Unit.
                resetState(o as x5.b_2)
            }
            16 -> tk.c_2.b(o as Class<*>)
            // The result reads "<name> | <detail>". The cast on the left is reused by smart cast
            // on the right.
            12 -> nl.k_2.d.w(o as w_2) + " | " + m1_2.c(o).a()
            13 -> nl.k_2.d.w(o as n0_2) + " | " + m1_2.b(o).a()
            14, 15 -> renderType(o as c1_2)
            17 -> {
                // The cast is unchecked. Arrays are printed by their contents, so key "ids"
                // holding IntArray [1, 2] gives "ids=[1, 2]". Nested arrays inside an Array<*>
                // still print by identity.
                val entry = o as Map.Entry<String, Any>
                entry.key + "=" + when (val value = entry.value) {
                    is IntArray -> value.contentToString()
                    is LongArray -> value.contentToString()
                    is FloatArray -> value.contentToString()
                    is DoubleArray -> value.contentToString()
                    is CharArray -> value.contentToString()
                    is ShortArray -> value.contentToString()
                    is ByteArray -> value.contentToString()
                    is BooleanArray -> value.contentToString()
                    is Array<*> -> value.contentToString()
                    else -> value.toString()
                }
            }
            // A null or non-String argument throws.
            21 -> o as String
            4 -> {
                val state = o as x5.b_2
                // First pending entry that is not a refresh and whose slot holds state 1.
                val request = state.c.firstOrNull { it.a != x5.z0_2.REFRESH && state.a[it.a.ordinal] == 1 }
                // The pair holds the entry's a and b. The result is null when no entry matches.
                if (request != null) Pair(request.a, request.b)
                else null
            }
            5 -> {
                // Takes b from the first REFRESH entry, or null if there is none.
                val request = (o as x5.b_2).c.firstOrNull { it.a == x5.z0_2.REFRESH }
                if (request != null) request.b
                else null
            }
            23 -> o as? w0_2
            26 -> lookupClassId(o as d_2<*>)
            27 -> lookupClassId(o as d_2<*>)
            28 -> { buildJsonDescriptor(o as a_2); Unit }
            29 -> { buildJsonDescriptor(o as a_2); Unit }
        6 -> {
            // This is null when the parent is not a View, as at the root of a hierarchy.
            val parent = (o as View).getParent()
            parent as? View
        }
        7 -> {
            // This is null when no tag is set under this id, or when the tag has another type.
            val findViewTreeSavedStateRegistryOwner = (o as View).getTag(R.id.view_tree_saved_state_registry_owner)
            findViewTreeSavedStateRegistryOwner as? e_2
        }
            10 -> tk.c_2.b((o as Method).getReturnType())
            8 -> o as g7.j_2
        else -> { buildJsonDescriptor(o as a_2); Unit }
    }

    /**
     * Both branches are identical. A descriptor that is not a z0_2 throws on the cast.
     */
    fun renderType(descriptor: c1_2): CharSequence {
        when (kind) {
            14 ->  {
                return l1_2.d((descriptor as z0_2).type)
            }
            else -> {
                return l1_2.d((descriptor as z0_2).type)
            }
        }
    }

    /**
     * No branch of invoke calls this method, and every kind returns the same value.
     */
    fun describeClass(cls: Class<*>): String {
        when (kind) {
            11 -> return tk.c_2.b(cls)
            else -> return tk.c_2.b(cls)
        }
    }

    /**
     * The w lookup is tried first and the map is the fallback. Kind 26 returns the raw hit. Other
     * kinds pass the hit through n_2.H and return null when both lookups miss.
     */
    fun lookupClassId(kClass: d_2<*>): xm.b_2<*>? {
        when (kind) {
            26 -> {
            val findClassId = com.bumptech.glide.c_2.w(kClass)
                if (findClassId != null) {
                    return findClassId
                }
                return an.m1_2.a.get(kClass) as xm.b_2<*>?
            }
            else -> {
            var findClassId: xm.b_2<*>? = com.bumptech.glide.c_2.w(kClass)
            if (findClassId == null) {
                findClassId = an.m1_2.a.get(kClass) as xm.b_2<*>?
            }
            if (findClassId != null) {
                return n_2.H(findClassId)
            }
            return null
        }
        }
    }

    /**
     * The state is changed in place. Kind 2 leaves it untouched.
     */
    fun resetState(state: x5.b_2) {
        when (kind) {
            2 -> {
                // Nothing to reset for this kind.
            }
            else -> {
                // Slots 2 and 1 both take state value 3.
                state.a[2] = 3
                state.a[1] = 3
            }
        }
    }

    /**
     * Every kind except 28 adds five elements, always in this order. Each name is paired with an
     * l_2 that wraps a d1_2 value.
     */
    fun buildJsonDescriptor(serialDescriptorBuilder: a_2) {
        when (kind) {
            28 -> {
                // Nothing to add for this kind.
            }
            else -> {
                a_2.a(serialDescriptorBuilder, "JsonPrimitive", l_2(d1_2.s))
                a_2.a(serialDescriptorBuilder, "JsonNull", l_2(d1_2.t))
                a_2.a(serialDescriptorBuilder, "JsonLiteral", l_2(d1_2.u))
                a_2.a(serialDescriptorBuilder, "JsonObject", l_2(d1_2.v))
                a_2.a(serialDescriptorBuilder, "JsonArray", l_2(d1_2.w))
            }
        }
    }

    /**
     * These instances are created once with the class and are shared. Kinds without an entry here
     * must be built with the constructor.
     */
    companion object {
        val initializerFactory = DispatchFunction(0)
        val invokeAction = DispatchFunction(1)
        val findParentView = DispatchFunction(6)
        val findSavedStateOwner = DispatchFunction(7)
        val asComposeHolder = DispatchFunction(8)
        val transformColor = DispatchFunction(9)
        val returnTypeName = DispatchFunction(10)
        val describeClassInstance = DispatchFunction(11)
        val describeFunction = DispatchFunction(12)
        val describeProperty = DispatchFunction(13)
        val renderParameterType = DispatchFunction(14)
        val renderParameterTypeOther = DispatchFunction(15)
        val describeJavaClass = DispatchFunction(16)
        val entryToString = DispatchFunction(17)
        val iteratorOf = DispatchFunction(18)
        val identity = DispatchFunction(19)
        val isNull = DispatchFunction(20)
        val lineIdentity = DispatchFunction(21)
        val castToElementType = DispatchFunction(22)
        val castToOtherElementType = DispatchFunction(23)
        val passThrough = DispatchFunction(24)
        val lookupClassIdPlain = DispatchFunction(26)
        val lookupClassIdMapped = DispatchFunction(27)
        val emptyDescriptorBuilder = DispatchFunction(28)
        val buildJsonDescriptorDefault = DispatchFunction(29)
    }
}
