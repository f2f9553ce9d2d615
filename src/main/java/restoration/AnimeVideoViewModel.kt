package restoration

import android.content.Context
import app.base.BaseViewModel
import app.auth.ImageRepository
import app.remove.erase.ImageProcessor
import ixvelio.app.remove.repository.SubscriptionRepository

/**
 * The restoration screen's view model (ViewModelFactory kind 10, RestorationResultFragment). Only what BaseViewModel
 * gives so far: the restoration files that read its uiState are not in the build yet.
 */
class AnimeVideoViewModel(
    imageProcessor: ImageProcessor,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    imageRepository: ImageRepository,
) : BaseViewModel(imageProcessor, subscriptionRepository, context, imageRepository)
