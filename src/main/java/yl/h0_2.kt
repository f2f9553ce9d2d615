/*
 * A callable reference named getOuterClassId on ll.b_2. invoke casts its argument to ll.b_2 and
 * returns g(). The companion holds one shared instance, a.
 */
package yl

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class h0_2 : FunctionReference(1), Function1<Any?, Any?> {
    override val name: String
        get() = "getOuterClassId"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(ll.b_2::class.java)
    }

    override fun getSignature(): String {
        return "getOuterClassId()Lorg/jetbrains/kotlin/name/ClassId;"
    }

    override fun invoke(p1: Any?): Any? {
        // Any argument that is not an ll.b_2 throws ClassCastException.
        return (p1 as ll.b_2).g()
    }

    companion object {
        @JvmField
        val a = h0_2()
    }
}
