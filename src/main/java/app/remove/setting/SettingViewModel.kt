/*
 * Holds the Super Erase flag as a StateFlow that the settings load fills at start-up and the
 * toggle action writes.
 */
package app.remove.setting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** The editor settings: whether Super Erase is on, read from the app's preferences and stored back on a toggle. */
class SettingViewModel : ViewModel() {
    /**
     * Starts false, so observers see the flag off until the stored value has been loaded.
     */
    @Suppress("PropertyName")
    val _isVelvaVelState = MutableStateFlow(false)
    val isVelvaVelState: StateFlow<Boolean> = _isVelvaVelState.asStateFlow()

    /** The toggle's action: stores the new value. */
    val setVelvaVelEnabled: (Boolean) -> Unit = VelvaVelToggleReference(this)

    init {
        // Loading starts when the ViewModel is created and runs in viewModelScope, so it is
        // cancelled when the ViewModel is cleared.
        viewModelScope.launch { LoadSettingsDataCoroutine(this@SettingViewModel)() }
    }
}
