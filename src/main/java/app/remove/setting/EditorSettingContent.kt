package app.remove.setting

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import screen.EditorSettingScreen
import ixvelio.app.remove.screen.setting.editor.EditorSettingActivity
import theme.AppTheme

/**
 * Content of [EditorSettingActivity]: the editor setting screen inside the app theme.
 */
fun editorSettingContent(activity: EditorSettingActivity): @Composable () -> Unit = {
    AppTheme(true) {
        // Remembering the lambda per activity keeps the same callback across recompositions, so
        // the screen is not recomposed because of a new lambda.
        EditorSettingScreen(remember(activity) { { activity.finish() } })
    }
}
