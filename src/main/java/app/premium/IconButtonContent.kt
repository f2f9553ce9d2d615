/*
 * Composable wrapper that draws a clickable icon in one of two styles, chosen by role. Both styles
 * call the same click callback and take their icon content from shared composable holders, so this
 * class only picks the container.
 */
package app.premium

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.remove.setting.SettingComposables

internal class IconButtonContent(
    private val actionTag: () -> Unit,
    private val changed: Int,
    private val role: Int,
) {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        // Role 0 puts the icon from PremiumComposables on a Surface with a 40%-opaque black fill,
        // and every other role uses a standard IconButton with the icon from SettingComposables.
        when (role) {
            // Round translucent button
            0 -> Surface(
                onClick = actionTag,
                shape = CircleShape,
                color = Color.Black.copy(alpha = 0.4f),
                content = PremiumComposables.iconContent,
            )

            else -> IconButton(
                onClick = actionTag,
                content = SettingComposables.iconContent,
            )
        }
    }

}
