/*
 * Passes the toggled value straight to y_2.a0 when invoked.
 */
package app.remove.setting

class SetVelvaVelCoroutine(private val velvaVel: Boolean) {
    suspend operator fun invoke() {
        com.facebook.internal.y_2.a0(velvaVel)
    }
}
