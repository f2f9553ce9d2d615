package app.remove.setting

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Reference to the view model's setVelvaVelEnabled: stores the new value in the view model's scope.
 */
class VelvaVelToggleReference(private val receiver: SettingViewModel) :
    Function1<Boolean, Unit> {
    /**
     * Each toggle starts its own coroutine, so fast toggles may finish out of order; the work is
     * cancelled when the view model is cleared.
     */
    override fun invoke(p0: Boolean) {
        receiver.viewModelScope.launch {
            SetVelvaVelCoroutine(p0).invoke()
        }
    }
}
