/*
 * Draws one banner tile from a PlanEvent and picks the layout by variant. Compose calls invoke
 * with a composer and changed flags, and invoke passes them on to the render lambda. That lambda
 * reads the event's icon, title and tool id and builds the tile from Material 3 icons, text and
 * theme colors. Both layouts share the same badge and icon styling and differ only in how the
 * title is arranged.
 */
package app.home.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors
import kotlin.jvm.functions.Function2
import models.PlanEvent
import ixvelio.app.remove.R

// Banner tile content: variant 0 puts the icon above a single-line title with an arrow,
// other variants put the icon and a two-line title side by side.
class BannerLambda(
    val state: PlanEvent,
    val variant: Int
) : Function2<Composer, Int, Unit> {

    /**
     * Passes the composer and flags to render through ComposableLambda's invoke, which is the form
     * Compose uses to call it.
     */
    override fun invoke(p1: Composer, p2: Int) {
        (render as ComposableLambda).invoke(p1, p2)
    }

    // The tile's body in its composable form; the Compose compiler adds the skipping when nothing changed.
    private val render: @Composable () -> Unit = {
        when (this.variant) {
            // Box stacks its children in order, so here the column is drawn after the badge and
            // sits above it.
            0 -> Box(Modifier.fillMaxSize()) {
                // "Hot" badge in the top end corner for the object removal feature
                if (state.toolId == "remove_object") {
                    // Color(ULong) reads the theme value as Compose's packed color form, not as an
                    // ARGB int. Only the top end and bottom start corners are rounded, so the
                    // outer corner and the opposite inner corner are curved.
                    Box(
                        Modifier
                            .align(Alignment.TopEnd)
                            .background(
                                Color(ThemeColors.badgeBackground.toULong()),
                                RoundedCornerShape(topEnd = 8.dp, bottomStart = 8.dp)
                            )
                    ) {
                        // The padding is horizontal only, so the badge's height follows the
                        // labelSmall text.
                        Text(
                            text = stringResource(R.string.banner_badge_hot),
                            modifier = Modifier.padding(horizontal = 4.dp),
                            color = Color.White,
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                }
                // The icon and the row both start 16 dp in, so the icon lines up with the title's
                // left edge.
                Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center) {
                    // A null content description marks the icon as decorative for accessibility.
                    Icon(
                        painterResource(state.iconRes),
                        null,
                        Modifier.padding(start = 16.dp).size(32.dp),
                        tint = MaterialTheme.colorScheme.onBackground
                    )
                    Row(
                        Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp).fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Newlines become spaces so a title written over two lines still fits on
                        // one line. weight(1f, fill = false) lets the text shrink but not grow, so
                        // a short title keeps the arrow right after it, and a long one ellipsizes
                        // while the arrow stays visible.
                        Text(
                            text = stringResource(state.titleRes).replace("\n", " "),
                            modifier = Modifier.weight(1f, fill = false),
                            color = MaterialTheme.colorScheme.onBackground,
                            fontWeight = FontWeight.SemiBold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodySmall
                        )
                        Icon(
                            painterResource(R.drawable.ic_headline_button_arrow_right),
                            null,
                            tint = MaterialTheme.colorScheme.onBackground
                        )
                    }
                }
            }
            else -> Box(Modifier.fillMaxSize()) {
                // Here the badge is added after this row, so, unlike variant 0, it is drawn on top
                // of the content.
                Row(Modifier.fillMaxSize(), verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        painterResource(state.iconRes),
                        null,
                        Modifier.padding(start = 16.dp).size(32.dp),
                        tint = MaterialTheme.colorScheme.onBackground
                    )
                    // Unlike variant 0, the title keeps its newlines and may wrap to two lines
                    // before ellipsizing; it starts 12 dp after the icon.
                    Text(
                        text = stringResource(state.titleRes),
                        modifier = Modifier.padding(start = 12.dp, end = 16.dp),
                        color = MaterialTheme.colorScheme.onBackground,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
                // "Hot" badge in the top end corner for the object removal feature
                if (state.toolId == "remove_object") {
                    Box(
                        Modifier
                            .align(Alignment.TopEnd)
                            .background(
                                Color(ThemeColors.badgeBackground.toULong()),
                                RoundedCornerShape(topEnd = 8.dp, bottomStart = 8.dp)
                            )
                    ) {
                        Text(
                            text = stringResource(R.string.banner_badge_hot),
                            modifier = Modifier.padding(horizontal = 4.dp),
                            color = Color.White,
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                }
            }
        }
    }
}
