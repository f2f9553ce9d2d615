package app.enhance

import kotlinx.coroutines.CoroutineScope

class EnhanceStateCoroutine(
    val viewModel: EnhanceImageViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Shows the original image while enhance runs with the currently selected model.
        viewModel.processingFlow.emit(true)
        viewModel.displayPathFlow.emit(viewModel.originalPath)
        viewModel.enhance(viewModel.selectedModel)
    }
}
