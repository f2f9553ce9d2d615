/*
 * Draws a home use-case card: a cropped image sized by the item's ratio, with an optional title
 * and pro badge, and a click passing the item to onClick. UseCaseItem serves callers that pass a
 * Composer and flags by hand and forwards to the stored lambda. The ratio "16:9" gives an aspect
 * of 16 / 9, about 1.78; a missing ratio, a non-number, a zero height or other than two parts
 * gives a square.
 */
package serviceviews

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.home.service.model.HomeServiceUseCaseItem

/**
 * The home's service cards (in no file; written from app.home.ui.ServiceItemContent, which calls UseCaseItem with
 * the composer itself, as compiled composables are called).
 */
object HomeServiceViews {

    /**
     * A null modifier, which such callers may pass, falls back to the empty Modifier.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun UseCaseItem(
        item: HomeServiceUseCaseItem, onClick: (HomeServiceUseCaseItem) -> Unit, modifier: Modifier?,
        composer: Composer, changed: Int, defaults: Int
    ) {
        // The card compares its arguments itself (changed 0).
        (useCaseItem as ComposableLambda).invoke(item, onClick, modifier ?: Modifier, composer, 0)
    }

    /**
     * A use case's card: its picture (the animated preview when there is one), its title (unless showTitle is off)
     * and, for a pro use case, the PRO badge; its shape is the service's ratio ("w:h", square by default).
     */
    private val useCaseItem: @Composable (HomeServiceUseCaseItem, (HomeServiceUseCaseItem) -> Unit, Modifier) -> Unit =
        { item, onClick, modifier ->
            val ratio = item.ratio?.split(":")?.mapNotNull { it.trim().toFloatOrNull() }?.takeIf { it.size == 2 && it[1] > 0f }
            Box(
                modifier.aspectRatio(ratio?.let { it[0] / it[1] } ?: 1f).clip(RoundedCornerShape(8.dp))
                    .clickable { onClick(item) }
            ) {
                // The animated preview wins when gifUrl is non-empty; the placeholder shows while
                // loading and on error, and Crop fills the ratio box.
                AsyncImage(
                    model = item.gifUrl.ifEmpty { item.imageUrl }, contentDescription = null,
                    modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop,
                    placeholder = painterResource(R.drawable.ixvelio_place_holder),
                    error = painterResource(R.drawable.ixvelio_place_holder)
                )
                // Drawn only when enabled and non-empty, bottom-left over the image, at most two
                // lines.
                if (item.showTitle && item.title.isNotEmpty()) {
                    Text(
                        item.title, Modifier.align(Alignment.BottomStart).padding(8.dp), color = Color.White,
                        maxLines = 2, style = MaterialTheme.typography.bodySmall
                    )
                }
                // Drawn last, so the badge sits above both image and title.
                if (item.showProIcon) {
                    Image(
                        painterResource(R.drawable.ic_pro_badge), null,
                        Modifier.align(Alignment.TopEnd).padding(6.dp).size(28.dp, 16.dp)
                    )
                }
            }
        }
}
