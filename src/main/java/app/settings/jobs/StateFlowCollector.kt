/*
 * Passes mainViewModel.uiState and a block that finishes the activity to bi.d0_2.w.
 */
package app.settings.jobs

import ixvelio.app.remove.screen.setting.SettingActivity

suspend fun SettingActivity.collectStateFlow() {
    bi.d0_2.w(mainViewModel.uiState) {
        finish()
    }
}
