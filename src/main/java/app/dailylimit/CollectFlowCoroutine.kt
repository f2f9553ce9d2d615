package app.dailylimit

import kotlinx.coroutines.flow.collectLatest

/**
 * collectLatest cancels the observer's work for a state when a newer state arrives, so only the
 * latest state is rendered.
 */
internal suspend fun collectFlowCoroutine(dialog: TierSelectDialogFragment) {
    dialog.viewModel.state.collectLatest(SubcriptionObserver(dialog))
}

/**
 * Same latest-state-wins collection as above, for the download quality popup.
 */
internal suspend fun collectDownloadFlowCoroutine(dialog: DefaultPremiumPopup) {
    dialog.viewModel.state.collectLatest(DownloadQualityObserver(dialog))
}
