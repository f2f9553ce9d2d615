package ixvelio.app.remove.screen.photoeditor.filter

import android.content.Context
import android.graphics.Bitmap
import app.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import app.remove.erase.ImageProcessor
import ixvelio.app.remove.repository.SubscriptionRepository
import app.auth.ImageRepository

class FilterViewModel(
    private val scope: ImageProcessor,
    private val subscriptionRepository: SubscriptionRepository,
    private val context: Context,
    private val handle: ImageRepository,
) : BaseViewModel(scope, subscriptionRepository, context, handle) {

    override fun imageProcessor(): ImageProcessor = scope

    override fun subscriptionRepository(): SubscriptionRepository = subscriptionRepository

    val resultsState = MutableStateFlow<Map<String, Bitmap>?>(null)
    private var job: Job? = null

    private val processorLazy = lazy(::FilterLazyHolder)
    val processor get() = processorLazy.value

    suspend fun renderFilters(filters: List<FilterItem>): Map<String, Bitmap> {
        // Keeps insertion order, so results iterate in the same order as the filters list;
        // capacity never drops below 16.
        val results = LinkedHashMap<String, Bitmap>(filters.size.coerceAtLeast(16))

        filters.forEach {
            // Filters render one at a time in order, each on the Default dispatcher, not in
            // parallel.
            results[it.filterId] = withContext(Dispatchers.Default) {
                filterThumbnailCoroutine(it)
            }
        }

        return results
    }

    /**
     * Touching processor here builds the lazy holder if it was never used, just to release it.
     */
    override fun onCleared() {
        job?.cancel()
        processor.imageProcessor.release()
        scope.release()
    }
}
