package app.remove.setting

import com.facebook.internal.y_2
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import preferences.dataStore

/**
 * Reads the super-erase setting from the preferences DataStore and mirrors every
 * change into the state of [SettingViewModel].
 */
class LoadSettingsDataCoroutine(private val viewModel: SettingViewModel) {
    suspend operator fun invoke() {
        // A missing key reads as false; distinctUntilChanged stops repeated values from reaching
        // the state.
        y_2.t().dataStore.data
            .map { preferences ->
                preferences[DataStorePreferences.PreferencesSettingEntity.IS_SUPER_ERASE] ?: false
            }
            .distinctUntilChanged()
            .collectLatest { viewModel._isVelvaVelState.emit(it) }
    }
}
