/*
 * Shows the editor settings as Compose content built by editorSettingContent(this), with a Koin
 * SettingViewModel scoped to this activity and exposed as a public property.
 */
package ixvelio.app.remove.screen.setting.editor

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.remove.setting.SettingViewModel
import app.remove.setting.editorSettingContent
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The editor settings screen (from the settings' editor row): EditorSettingScreen in the app theme. */
class EditorSettingActivity : ComponentActivity() {
    val viewModel: SettingViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(content = editorSettingContent(this))
    }
}
