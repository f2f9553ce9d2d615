/*
 * Draws the Pro premium label: a 20 dp diamond icon followed by the localized label text, in a
 * vertically centered row padded 12 dp on the sides and 6 dp above and below. It is used as a
 * (Composer, Int) function, with invoke handing the composer and flags to the composable held in
 * content. isMode picks the text color, Palette.contrast when true and the theme's onBackground
 * otherwise.
 */
package app.home.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import graphics.Palette
import ixvelio.app.remove.R

class ProPlanLabelContent(val isMode: Boolean) : (Composer, Int) -> Unit {

    // The row in its composable form; the Compose compiler adds the groups, node updates and skipping.
    private val content: @Composable () -> Unit = {
        Row(Modifier.padding(horizontal = 12.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
            // Premium icon
            Image(painterResource(R.drawable.ic_diamond_magic_fill), null, Modifier.size(20.dp))

            // Label text
            val label = stringResource(R.string.premium_plan_label_pro)
            val textStyle = MaterialTheme.typography.titleSmall
            val finalColor = if (this@ProPlanLabelContent.isMode) {
                Palette.contrast
            } else {
                MaterialTheme.colorScheme.onBackground
            }
            // The text starts 7 dp after the icon; the explicit color takes precedence over any
            // color in the titleSmall style.
            Text(label, Modifier.padding(start = 7.dp), finalColor, style = textStyle)
        }
    }

    /**
     * p2 is the caller's change-flag mask, passed on unchanged with the composer.
     */
    override fun invoke(composer: Composer, p2: Int) {
        (content as ComposableLambda).invoke(composer, p2)
    }

}
