package ixvelio.app.remove.screen.picker

import androidx.lifecycle.Lifecycle
import gallery.Album

suspend fun ImagePickerActivity.runWhileStarted(album: Album) {
    // Ties the loading to the STARTED lifecycle state of this activity, with the block receiving
    // its own coroutine scope.
    com.bumptech.glide.f_2.s0(this, Lifecycle.State.STARTED) {
        loadAlbumImages(album, this)
    }
}
