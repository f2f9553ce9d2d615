/*
 * Calls y_2.a0 with true exactly when the current UI model has VelvaVel disabled.
 */
package app.remove.coroutine

suspend fun RemoveObjectViewModel.updateLoadingStateCoroutine() {
    com.facebook.internal.y_2.a0(!uiStateFlow.value.isVelvaVelEnabled)
}
