package app.settings.jobs

import androidx.lifecycle.Lifecycle
import ixvelio.app.remove.screen.setting.SettingActivity

/**
 * Collects setting data only while the activity is at least started, per the lifecycle state
 * passed.
 */
suspend fun SettingActivity.collectWhenStarted() {
    com.bumptech.glide.f_2.s0(this, Lifecycle.State.STARTED) {
        collectSettingData()
    }
}
