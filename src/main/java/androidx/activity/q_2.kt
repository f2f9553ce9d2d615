/*
 * Runs one action on owner when invoked: owner.d() when kind is 0, owner.c() for any other kind.
 */
package androidx.activity

class q_2(
    private val owner: u_2,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> when (kind) {
                0 -> owner.d()
                else -> owner.c()
            }
            else -> when (kind) {
                0 -> owner.d()
                else -> owner.c()
            }
        }
    }
}
