/*
 * Builds the picker grid from a paged image list. An AsyncPagingDataDiffer receives PagingData
 * through submitData, and every change it reports triggers a model rebuild from its current
 * snapshot. The camera tile always comes first, followed by either an add-photo tile or one row
 * per image. Binding a row reports that image's index back to the differ so the pager can load
 * neighbouring pages.
 */
package ixvelio.app.remove.screen.picker

import android.view.View
import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.PagingData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import gallery.Album
import gallerymodel.GalleryImage
import items.ImageModel
import kotlinx.coroutines.Dispatchers
import zenvivia.CameraHolder
import zenvivia.CameraModel
import zenvivia.EmptyImageHolder
import zenvivia.EmptyImageModel
import zenvivia.ImageHolder

/**
 * The picker's grid: the camera tile, then the shown album's images page by page (or the add-photo button when it
 * has none). A tapped image goes to the picker for its service.
 */
class ImagePickerController(private val activity: ImagePickerActivity) : EpoxyController() {

    private var album: Album? = null

    /** The album's images as the pages come in; a shown image asks for the pages around it. */
    private val images = AsyncPagingDataDiffer(
        object : DiffUtil.ItemCallback<GalleryImage>() {
            // Rows are matched by uri and redrawn only when the image value itself differs.
            override fun areItemsTheSame(oldItem: GalleryImage, newItem: GalleryImage) = oldItem.uri == newItem.uri
            override fun areContentsTheSame(oldItem: GalleryImage, newItem: GalleryImage) = oldItem == newItem
        },
        object : ListUpdateCallback {
            // Positions are ignored: any insert, removal, move or change rebuilds all models, and
            // Epoxy's own diff finds what changed.
            override fun onInserted(position: Int, count: Int) = requestModelBuild()
            override fun onRemoved(position: Int, count: Int) = requestModelBuild()
            override fun onMoved(fromPosition: Int, toPosition: Int) = requestModelBuild()
            override fun onChanged(position: Int, count: Int, payload: Any?) = requestModelBuild()
        },
        Dispatchers.Main,
        Dispatchers.Main,
    )

    /** Shows the pages of data (the shown album's) until another album's are given. */
    suspend fun submitData(data: PagingData<GalleryImage>) = images.submitData(data)

    fun setAlbum(album: Album?) {
        // Only a different album requests a rebuild; passing the same album again does nothing.
        if (this.album != album) {
            this.album = album
            requestModelBuild()
        }
    }

    override fun buildModels() {
        CameraModel().apply {
            id("camera")
            clickListener = WrappedEpoxyModelClickListener(ImagePickerItemClickListener(this@ImagePickerController, 2))
        }.addTo(this)
        val snapshot = images.snapshot()
        // An empty snapshot, which includes the time before any page has arrived, shows the
        // add-photo tile after the camera tile.
        if (snapshot.isEmpty()) {
            EmptyImageModel().apply {
                id("empty")
                clickListener = WrappedEpoxyModelClickListener(ImagePickerItemClickListener(this@ImagePickerController, 1))
            }.addTo(this)
        }
        snapshot.forEachIndexed { index, image ->
            ImageModel().apply {
                // Placeholders arrive as null and get an index-based id such as "image 5". Once
                // the image loads, the id becomes its uri and Epoxy replaces the row.
                id(image?.uri?.toString() ?: "image $index")
                uri = image?.uri
                clickListener = WrappedEpoxyModelClickListener(ImagePickerItemClickListener(this@ImagePickerController, 0))
            }.addTo(this)
        }
    }

    /**
     * The camera tile holds position 0, so the row bound at position 4 is image 3. Reading it
     * through getItem counts as an access, which prompts the pager to load nearby pages.
     */
    override fun onModelBound(holder: EpoxyViewHolder, boundModel: EpoxyModel<*>, position: Int, previouslyBoundModel: EpoxyModel<*>?) {
        // The camera tile comes first; getItem tells the pager which image is shown.
        if (boundModel is ImageModel) images.getItem(position - 1)
    }

    companion object {
        @JvmStatic
        fun onImageClick(controller: ImagePickerController, model: ImageModel, holder: ImageHolder, view: View, position: Int) {
            // A tap on a placeholder with no uri does nothing; a loaded image goes to the activity
            // with preview on.
            model.uri?.let { controller.activity.handleImage(it, true) }
        }

        /** An album without images: the add-photo button takes one with the camera. */
        @JvmStatic
        fun onEmptyImageClick(controller: ImagePickerController, model: EmptyImageModel, holder: EmptyImageHolder, view: View, position: Int) {
            controller.activity.openCamera()
        }

        @JvmStatic
        fun onCameraClick(controller: ImagePickerController, model: CameraModel, holder: CameraHolder, view: View, position: Int) {
            controller.activity.openCamera()
        }
    }
}
