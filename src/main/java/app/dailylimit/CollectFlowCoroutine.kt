/*
 * Collects each dialog's view-model state with collectLatest, so a handler still running for an
 * older value is cancelled once a newer value arrives.
 */
package app.dailylimit

import dialog.DownloadEnhanceImageFragment
import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectFlowCoroutine(dialog: TierSelectDialogFragment) {
    @Suppress("UNCHECKED_CAST")
    dialog.viewModel.state.collectLatest(SaleBadgeCoroutine(dialog, null) as suspend (Int) -> Unit)
}

internal suspend fun collectDownloadFlowCoroutine(dialog: DownloadEnhanceImageFragment) {
    dialog.viewModel.state.collectLatest(DownloadQualityObserver(dialog))
}
