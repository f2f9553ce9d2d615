/*
 * Renders each emitted state of the activity's view model through UpdateUiAdapter in activity
 * mode.
 */
package anime.result.ui

import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity

suspend fun ObserveActivityStateSuspend(activity: AnimeResultActivity) {
    activity.viewModel.state.collectLatest(UpdateUiAdapter(activity, 1))
}
