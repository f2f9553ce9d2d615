package app.remove.setting

import com.facebook.internal.y_2
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import keepalive.booleanFlow

/**
 * Reads the super-erase setting from the app's preferences (y_2) and mirrors every
 * change into the state of [SettingViewModel].
 */
class LoadSettingsDataCoroutine(private val viewModel: SettingViewModel) {
    suspend operator fun invoke() {
        // A missing key reads as false; distinctUntilChanged stops repeated values from reaching
        // the state.
        y_2.t().booleanFlow("IS_SUPER_ERASE")
            .distinctUntilChanged()
            .collectLatest { viewModel._isVelvaVelState.emit(it) }
    }
}
