package ixvelio.app.remove.screen.picker

import android.content.Context
import app.auth.ImageRepository
import app.base.BaseViewModel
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

    val uiState = MutableStateFlow(ImagePickerUiModel(emptyList<Any>(), null))

    /** The album's images, newest first, for the grid. */
    fun loadImages(albumName: String): Flow<PagingData<GalleryImage>> =
        Pager(PagingConfig(pageSize = 60)) { AlbumImagePagingSource(repository, albumName) }.flow.cachedIn(viewModelScope)
}
