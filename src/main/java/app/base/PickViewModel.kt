package app.base

import android.content.Context
import app.auth.ImageRepository
import app.remove.erase.ImageProcessor
import ixvelio.app.remove.repository.SubscriptionRepository

/**
 * The view model that BaseActivity's own getViewModel gives (ViewModelFactory kind 0) to a screen that doesn't
 * override it: the base's image processor, purchases, save counts and events, nothing of its own.
 */
class PickViewModel(
    imageProcessor: ImageProcessor,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    imageRepository: ImageRepository,
) : BaseViewModel(imageProcessor, subscriptionRepository, context, imageRepository)
