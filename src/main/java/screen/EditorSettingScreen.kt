/*
 * Shows a back button and a switch bound to EditorSettingActivity's view model: the switch reads
 * isVelvaVelState as Compose state and reports taps to setVelvaVelEnabled.
 */
package screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.setting.editor.EditorSettingActivity

/** The editor settings: back, and the Super Erase toggle of the remove-object screen. */
@Composable
fun EditorSettingScreen(onBack: () -> Unit) {
    // Casting the context ties this screen to EditorSettingActivity; hosting it in any other
    // context throws ClassCastException.
    val viewModel = (LocalContext.current as EditorSettingActivity).viewModel
    // Recomposes the row whenever the flag's flow emits.
    val superErase by viewModel.isVelvaVelState.collectAsState()
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        TextButton(onClick = onBack) { Text(stringResource(R.string.setting_back)) }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.setting_super_erase))
            // The switch shows only the flow's value, so a tap moves it only once the view model
            // updates isVelvaVelState.
            Switch(checked = superErase, onCheckedChange = viewModel.setVelvaVelEnabled)
        }
    }
}
