package app.enhance

import event.UiEvent
import kotlinx.coroutines.CoroutineScope

class EnhanceResetCoroutine(
    val viewModel: EnhanceImageViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Restores every field to its starting value before RESET is sent, then clears the paths
        // and flows afterwards.
        viewModel.processedFaces.clear()
        viewModel.savedImage = null
        viewModel.needsSave = false
        viewModel.faceSelection = NoFaceSelected
        viewModel.scale = 1
        viewModel.selectedModel = 0
        viewModel.isProcessed = false
        viewModel.eventChannel.send(UiEvent.RESET)
        // 3 is the face-state code used for the reset state, with an empty face list.
        viewModel._additionalFaceState.emit(AdditionalFaceState(3, emptyList()))
        viewModel.enhancedPath = null
        viewModel.originalPath = null
        viewModel.originalPathFlow.emit(null)
        viewModel.displayPathFlow.emit(null)
        viewModel._resultPath.emit(null)
    }
}
