/*
 * Watches the stored preferences and maps each emission to the dark-theme flag. It calls
 * handleDarkThemeChanged on every true emission, including repeated ones.
 */
package app.settings.jobs

import kotlinx.coroutines.flow.map
import ixvelio.app.remove.screen.setting.SettingActivity
import storage.dataStore

suspend fun SettingActivity.collectSettingData() {
    dataStore.data
        .map { preferences -> isDarkThemeEnabled(preferences) }
        .collect {
            if (it) {
                handleDarkThemeChanged()
            }
        }
}
