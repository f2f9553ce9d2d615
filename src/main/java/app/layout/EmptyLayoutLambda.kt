package app.layout

/**
 * A one-argument no-op; invoking it leaves the scope untouched.
 */
object EmptyLayoutLambda : kotlin.jvm.internal.Lambda<Unit>(1), (m1.s0_2) -> Unit {
    override fun invoke(scope: m1.s0_2) {}
}
