/*
 * Returns its Boolean argument unchanged, shared through one companion instance.
 */
package app.restyle

internal class IsTrueLambda: Function1<Boolean, Boolean> {
    override fun invoke(p1: Boolean): Boolean {
        return p1
    }

    companion object {
        val Instance = IsTrueLambda()
    }
}
