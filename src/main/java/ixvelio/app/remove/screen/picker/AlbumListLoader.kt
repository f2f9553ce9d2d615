/*
 * Loads the albums on the IO dispatcher, then replaces the UI state with that list, selecting its
 * first album, or null when there are none.
 */
package ixvelio.app.remove.screen.picker

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun ImagePickerViewModel.loadAlbums(scope: CoroutineScope) {
    val albums = withContext(Dispatchers.IO) { repository.loadAlbums() }
    uiState.update { ImagePickerUiModel(albums, albums.firstOrNull()) }
}
