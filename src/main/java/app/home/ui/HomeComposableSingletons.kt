package app.home.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ixvelio.app.remove.R

/**
 * The home's composable lambdas that capture nothing.
 */
object HomeComposableSingletons {
    /** The settings icon of the top bar's round button. */
    val secondaryActionContent: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.ic_setting), null, Modifier.padding(8.dp).size(20.dp))
    }
}
