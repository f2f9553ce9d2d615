package ixvelio.app.remove.screen.picker

import android.content.Context
import app.auth.ImageRepository
import app.base.BaseViewModel
import app.remove.erase.ImageProcessor
import gallery.AlbumRepository
import ixvelio.app.remove.repository.SubscriptionRepository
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
}
