/*
 * Pushes a loading state whose title is read from titleRef at run time into the view model's
 * loadState; tryEmit on a state flow never fails.
 */
package app.enhance

import kotlin.jvm.internal.Ref
import ui.state.ProgressLoadingState

internal class EnhanceEventSender(
    private val viewModel: EnhanceImageViewModel,
    private val titleRef: Ref.IntRef,
) {
    suspend fun run() {
        viewModel.loadState.tryEmit(
            ProgressLoadingState(
                titleRef.element
            )
        )
    }
}
