package app.photoeditor.stickers

import ixvelio.app.remove.screen.photoeditor.EditorActivity

internal suspend fun applySavedFilter(
    activity: EditorActivity,
    filter: ij.s_2
) {
    // Cancels any filter job still running so an older result cannot overwrite the filter applied
    // next.
    activity.filterViewModel.value.job?.f()
    val adjustView = activity.getAdjustView()
    adjustView.setFilter(filter)
}
