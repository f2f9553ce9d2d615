/*
 * Keeps filter thumbnail results as a state flow of filterId to Uri, the running thumbnail job,
 * and a processor created on first use. renderFilters draws thumbnails one filter at a time on the
 * default dispatcher, and onCleared cancels the job and frees the processor's image.
 */
package ixvelio.app.remove.screen.photoeditor.filter

import android.content.Context
import android.net.Uri
import app.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import app.remove.erase.ImageProcessor
import ixvelio.app.remove.repository.SubscriptionRepository
import app.auth.ImageRepository

class FilterViewModel(
    @JvmField val scope: ImageProcessor,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    handle: ImageRepository,
) : BaseViewModel(scope, subscriptionRepository, context, handle) {

    val resultsState = MutableStateFlow<Map<String, Uri>?>(null)
    /** The thumbnails' drawing under way (ApplyThumbnailFilterCoroutine cancels it before starting another). */
    @JvmField var job: Job? = null

    private val processorLazy = lazy { FilterLazyHolder(context) }
    val processor get() = processorLazy.value

    suspend fun renderFilters(filters: List<FilterItem>): Map<String, Uri> {
        val results = LinkedHashMap<String, Uri>(filters.size.coerceAtLeast(16))

        filters.forEach {
            results[it.filterId] = withContext(Dispatchers.Default) {
                FilterThumbnailCoroutine(this@FilterViewModel, it, null).invokeSuspend(Unit) as Uri?
            } ?: return@forEach
        }

        return results
    }

    override fun onCleared() {
        job?.cancel()
        // The isInitialized check avoids creating the inner value just to delete its image.
        if (processor.lazyValue.isInitialized()) processor.lazyValue.value.deleteImage()
    }
}
