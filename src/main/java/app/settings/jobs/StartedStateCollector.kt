/*
 * Runs collectSettingData only while the activity is at least STARTED. It cancels the collection
 * on falling below STARTED and restarts it on each return.
 */
package app.settings.jobs

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import ixvelio.app.remove.screen.setting.SettingActivity

suspend fun SettingActivity.collectWhenStarted() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectSettingData()
    }
}
