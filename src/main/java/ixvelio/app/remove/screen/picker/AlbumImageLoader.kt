/*
 * Collects the image stream for the album's name and submits each emitted value to the picker
 * controller.
 */
package ixvelio.app.remove.screen.picker

import gallery.Album
import kotlinx.coroutines.CoroutineScope

suspend fun ImagePickerActivity.loadAlbumImages(albumModel: Album, scope: CoroutineScope) {
    viewModel.loadImages(albumModel.name).collect { imagePickerController.submitData(it) }
}
