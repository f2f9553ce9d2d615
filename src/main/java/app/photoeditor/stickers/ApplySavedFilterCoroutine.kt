/*
 * Cancels any running job on the activity's filter view model, then gives the supplied GPUImage
 * filter to the activity's filter view.
 */
package app.photoeditor.stickers

import ixvelio.app.remove.screen.photoeditor.EditorActivity
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

internal suspend fun applySavedFilter(
    activity: EditorActivity,
    filter: GPUImageFilter
) {
    activity.filterViewModel.value.job?.cancel()
    val adjustView = activity.filterView
    adjustView.setFilter(filter)
}
