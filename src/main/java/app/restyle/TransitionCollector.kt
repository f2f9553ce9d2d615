/*
 * Keeps target equal to whether transition.b() or transition.d() is p_2.Visible. It does this by
 * collecting a snapshot flow of the kind-0 check.
 */
package app.restyle

import androidx.compose.runtime.snapshotFlow
import j0.d1_2
import s.l1_2

class TransitionCollector(
    private val transition: l1_2<*>,
    private val target: d1_2<Boolean>,
) {
    suspend fun receiveTransition() {
        snapshotFlow(TransitionStateCheck(transition, 0)).collect {
            target.value = it as Boolean
        }
    }
}
