package ixvelio.app.remove.screen.picker

import com.airbnb.epoxy.EpoxyController
import gallery.Album
import zenvivia.AlbumModel

/** The album panel's list: one row per album of the device; a tap shows that album. */
class AlbumPickerController(private val activity: ImagePickerActivity) : EpoxyController() {

    private var albums: List<Album> = emptyList()

    fun setAlbums(albums: List<*>) {
        this.albums = albums.filterIsInstance<Album>()
        requestModelBuild()
    }

    override fun buildModels() {
        albums.forEach { album ->
            AlbumModel().apply {
                id(album.name)
                this.album = album
                listener = android.view.View.OnClickListener { activity.selectAlbum(album) }
            }.addTo(this)
        }
    }
}
