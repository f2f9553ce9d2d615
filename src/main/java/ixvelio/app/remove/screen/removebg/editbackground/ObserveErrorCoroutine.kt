package ixvelio.app.remove.screen.removebg.editbackground

internal class ObserveErrorCoroutine(
    private val fragment: EditBackgroundFragment,
) {

    suspend fun run() {
        // Plain collect handles every error in turn, so none is skipped when errors arrive close
        // together.
        fragment.viewModel.errorState.collect(EditBackgroundUiHandler(fragment, 1))
    }
}
