/*
 * Callback that writes a shared Boolean state: role 0 sets it true, and every other role sets it
 * false.
 */
package app.premium

import androidx.compose.runtime.MutableState

internal class FlagSetterAction(
    private val actionTag: MutableState<Boolean>,
    private val role: Int,
) : () -> Unit {

    override fun invoke() {
        when (role) {
            0 -> actionTag.value = true
            else -> actionTag.value = false
        }
    }

}
