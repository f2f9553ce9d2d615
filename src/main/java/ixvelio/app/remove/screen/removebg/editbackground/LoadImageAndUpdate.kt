/*
 * Loads the bitmap at path through the resource provider, puts it into state as editBitmap, then
 * stores path as imagePath.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import kotlinx.coroutines.flow.update

internal class LoadImageAndUpdate(
    private val viewModel: BackgroundEditorViewModel,
    private val path: String
) {

    suspend fun run() {
        val bitmap = viewModel.resourceProvider.loadBitmap(path)
        viewModel.state.update { it.copy(editBitmap = bitmap) }
        viewModel.imagePath = path
    }
}
