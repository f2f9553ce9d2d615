/*
 * Holds the picker's shared state and work. uiState carries the album list and the shown album,
 * while cameraFile and pickedUri carry the current capture and choice across the activity's
 * callbacks. pick sends a uri to the preparation step for its service. loadImages returns an
 * album's images in pages of 60, cached in the view model's scope, so collecting again reuses
 * loaded pages instead of querying anew.
 */
package ixvelio.app.remove.screen.picker

import android.content.Context
import android.net.Uri
import app.auth.ImageRepository
import app.base.BaseViewModel
import app.base.PickForEditor
import app.base.PickForEnhance
import app.base.PickForObjectRemoval
import app.base.PickForProfile
import app.base.PickForRemoveBackground
import app.base.PickForRemoveText
import app.base.ProcessGalleryImage
import app.base.processRemoveWireImage
import app.base.processRestorationImage
import app.base.processRestyleImage
import app.base.processSkyWizardImage
import app.remove.erase.ImageProcessor
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import gallery.AlbumImagePagingSource
import gallery.AlbumRepository
import gallerymodel.GalleryImage
import ixvelio.app.remove.repository.SubscriptionRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.io.File

/**
 * The picker's view model: the device's albums and the one shown. A picked photo is prepared for its service by the
 * base's PickFor and Process steps.
 */
class ImagePickerViewModel(
    imageProcessor: ImageProcessor,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    imageRepository: ImageRepository,
    val repository: AlbumRepository,
) : BaseViewModel(imageProcessor, subscriptionRepository, context, imageRepository) {

    /**
     * Starts with no albums and no album shown. The list is untyped, and the album panel keeps
     * only its Album elements.
     */
    val uiState = MutableStateFlow(ImagePickerUiModel(emptyList<Any>(), null))

    /** The file the camera writes its photo to, while the camera is open. */
    @JvmField
    var cameraFile: File? = null

    /** The photo chosen last, kept for a result that comes back after it was chosen. */
    @JvmField
    var pickedUri: Uri? = null

    /**
     * Prepares the photo for service (its size from the service's config, free or premium) and tells the screen
     * with the service's "image ready" event, which BaseActivity turns into the service's screen.
     */
    fun pick(service: String, uri: Uri) {
        // Runs in the view model's scope, so preparation stops only when the view model is
        // cleared.
        viewModelScope.launch {
            // A service not listed here matches no branch, so nothing is prepared and no ready
            // event follows. A call with, say, "crop" leaves the picker where it is.
            when (service) {
                "remove_object" -> PickForObjectRemoval(this@ImagePickerViewModel, uri).run()
                "remove_wire" -> processRemoveWireImage(uri)
                "remove_text" -> PickForRemoveText(this@ImagePickerViewModel, uri).run()
                "enhance_image" -> PickForEnhance(this@ImagePickerViewModel, uri).run()
                "restyle" -> processRestyleImage(uri)
                "anime" -> ProcessGalleryImage(this@ImagePickerViewModel, uri)()
                "remove_background" -> PickForRemoveBackground(this@ImagePickerViewModel, uri).run()
                "editor" -> PickForEditor(this@ImagePickerViewModel, uri).run()
                "passport_maker" -> PickForProfile(this@ImagePickerViewModel, uri).run()
                "sky_wizard" -> processSkyWizardImage(uri)
                "restoration" -> processRestorationImage(uri)
            }
        }
    }

    /** The album's images, newest first, for the grid. */
    fun loadImages(albumName: String): Flow<PagingData<GalleryImage>> =
        Pager(PagingConfig(pageSize = 60)) { AlbumImagePagingSource(repository, albumName) }.flow.cachedIn(viewModelScope)
}
