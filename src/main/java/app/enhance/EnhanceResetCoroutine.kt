/*
 * Returns the enhance view model to its starting state, clearing faces, saved result and
 * selection, setting zoom 1 and selectedIndex 0, and sending RESET. sizeState gets 3 with no
 * faces, and resultState and pathState become null.
 */
package app.enhance

import event.UiEvent
import kotlinx.coroutines.CoroutineScope

class EnhanceResetCoroutine(
    val viewModel: EnhanceImageViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.faceIds.clear()
        viewModel.savedImage = null
        viewModel.needsSave = false
        viewModel.editState = NoFaceSelected.InstanceNoFaceSelected
        viewModel.zoom = 1
        viewModel.selectedIndex = 0
        viewModel.isBusy = false
        viewModel.eventChannel.send(UiEvent.RESET)
        viewModel.sizeState.emit(AdditionalFaceState(3, emptyList<FaceItem>()))
        viewModel.originalPath = null
        viewModel.currentPath = null
        viewModel.resultState.emit(null)
        viewModel.pathState.emit(null)
    }
}
