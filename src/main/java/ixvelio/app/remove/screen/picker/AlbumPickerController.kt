/*
 * Turns the album list into one panel row per album; a row's click hands its album to the
 * activity's selectAlbum.
 */
package ixvelio.app.remove.screen.picker

import com.airbnb.epoxy.EpoxyController
import gallery.Album
import ixvelio.app.remove.screen.anime.effects.ModelRebuildObserver
import kotlin.properties.ReadWriteProperty
import zenvivia.AlbumModel

/** The album panel's list: one row per album of the device; a tap shows that album. */
class AlbumPickerController(private val activity: ImagePickerActivity) : EpoxyController() {

    @Suppress("UNCHECKED_CAST")
    private var albumList: List<Album> by ModelRebuildObserver(emptyList<Album>(), this, 1) as ReadWriteProperty<Any?, List<Album>>

    fun setAlbums(albums: List<*>) {
        // Elements that aren't Album are dropped, so a list holding other types still yields only
        // its albums. An empty list leaves the panel empty.
        albumList = albums.filterIsInstance<Album>()
    }

    override fun buildModels() {
        albumList.forEach { album ->
            AlbumModel().apply {
                // The album name is the row's id, so a rebuild with the same albums keeps the ids
                // stable and Epoxy updates rows in place.
                id(album.name)
                this.album = album
                listener = android.view.View.OnClickListener { activity.selectAlbum(album) }
            }.addTo(this)
        }
    }
}
