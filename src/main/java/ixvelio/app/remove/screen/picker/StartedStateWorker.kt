/*
 * Runs the album image collection each time the activity reaches STARTED, and cancels it when the
 * activity drops below that state.
 */
package ixvelio.app.remove.screen.picker

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import gallery.Album

suspend fun ImagePickerActivity.runWhileStarted(album: Album) {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        loadAlbumImages(album, this)
    }
}
