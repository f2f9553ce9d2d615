package app.premium

import kotlinx.coroutines.flow.collectLatest

/**
 * Binds each uiState via PlanButtonsBinder; collectLatest cancels a stale bind on newer state.
 */
class PlanUiBinder(private val dialog: VelvaVelPremiumSheet) {
    suspend fun bind() {
        dialog.viewModel.uiState.collectLatest {
            PlanButtonsBinder(dialog).bind(it)
        }
    }
}
