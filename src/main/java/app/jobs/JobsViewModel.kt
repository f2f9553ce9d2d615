package app.jobs

import android.content.Context
import app.base.BaseViewModel
import app.auth.ImageRepository
import app.remove.erase.ImageProcessor
import ixvelio.app.remove.repository.SubscriptionRepository

/**
 * The view model of ViewModelFactory's kind 12. Only that factory names it and no file calls a member of it, so it holds
 * only what BaseViewModel gives.
 */
class JobsViewModel(
    imageProcessor: ImageProcessor,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    imageRepository: ImageRepository,
) : BaseViewModel(imageProcessor, subscriptionRepository, context, imageRepository)
