package app.base

import kotlinx.coroutines.CoroutineScope
import ui.state.LoadingState
import ui.state.ProgressLoadingState

/**
 * What BaseActivity runs while it is started: follows the view model's screen state, showing the loading dialog
 * (with the progress message, if any) while it loads and closing it otherwise.
 */
class RemoveBackgroundViewState(private val owner: BaseActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.getViewModel().screenState.collect { state ->
            when (state) {
                is LoadingState -> owner.showLoadingIfStarted("")
                is ProgressLoadingState -> owner.showLoadingIfStarted(owner.getString(state.messageRes))
                else -> owner.dismissLoadingDialog()
            }
        }
    }
}
