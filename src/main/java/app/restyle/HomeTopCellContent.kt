/*
 * Lays out one row below the status bar. A large cell for topQuestion takes the leftover width. Up
 * to two fixed-width small cells follow, for the optional questions. A "more" column appears when
 * uiState.features has more than three entries. Question clicks go through onClickQuestion, and
 * the "more" column calls command.
 */
package app.restyle

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import feature.FeatureItem
import app.home.ui.HomeUiState
import homecell.LargeFeatureCell
import homecell.SmallFeatureCell
import ixvelio.app.remove.R

@Composable
fun HomeTopCellContent(
    topQuestion: FeatureItem,
    bottomLeftQuestion: FeatureItem?,
    bottomRightQuestion: FeatureItem?,
    uiState: HomeUiState,
    onClickQuestion: (FeatureItem) -> Unit,
    command: () -> Unit,
) {
    // The status-bar inset is applied before the padding, so the 16dp/8dp padding is added inside
    // the inset area.
    Row(
        modifier = Modifier
            .composed { windowInsetsPadding(WindowInsets.statusBars) }
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .fillMaxWidth(),
        verticalAlignment = da.a_2.q,
    ) {
        // The wrapper is keyed on onClickQuestion, so it is rebuilt only when a new callback is
        // passed. Each cell keeps its own remembered wrapper.
        val onTopClick = remember(onClickQuestion) { { item: FeatureItem -> onClickQuestion(item) } }
        // With weight(1f), this cell fills whatever width the 60dp cells and their 12dp start
        // padding leave.
        LargeFeatureCell(
            topQuestion,
            onTopClick,
            Modifier.fillMaxWidth().weight(1f),
        )
        // A null question drops the cell completely, so no 72dp slot is reserved for it.
        if (bottomLeftQuestion != null) {
            val onLeftClick = remember(onClickQuestion) { { item: FeatureItem -> onClickQuestion(item) } }
            SmallFeatureCell(
                bottomLeftQuestion,
                onLeftClick,
                Modifier.padding(start = 12.dp).width(60.dp),
                PaddingValues(vertical = 6.dp),
            )
        }
        if (bottomRightQuestion != null) {
            val onRightClick = remember(onClickQuestion) { { item: FeatureItem -> onClickQuestion(item) } }
            SmallFeatureCell(
                bottomRightQuestion,
                onRightClick,
                Modifier.padding(start = 12.dp).width(60.dp),
                PaddingValues(vertical = 6.dp),
            )
        }
        // Three features are shown directly; the rest are summarised as "more".
        val n = uiState.features.size - 3
        // n subtracts 3 even when one or both small cells are absent. With 5 features, n is 2 and
        // the label is formatted with 2. With 3 or fewer features, n is 0 or less and no column is
        // drawn.
        if (n > 0) {
            val onMoreClick = remember(command) { { command() } }
            Column(
                modifier = com.bumptech.glide.d_2.o(
                    Modifier.padding(start = 12.dp).width(60.dp),
                    onMoreClick,
                ),
                horizontalAlignment = da.a_2.t,
            ) {
                // The icon has no content description, so the Text below is the only readable
                // label in this column.
                Icon(
                    painter = painterResource(R.drawable.ic_more),
                    contentDescription = null,
                    modifier = Modifier.padding(start = 4.dp, top = 6.dp, end = 4.dp).size(24.dp),
                    tint = MaterialTheme.colorScheme.f(),
                )
                // The text is limited to one line and ellipsised, so a long formatted string
                // cannot grow the 60dp column's height.
                Text(
                    text = stringResource(R.string.home_top_cell_subtitle_more, n),
                    modifier = Modifier
                        .padding(start = 4.dp, top = 8.dp, end = 4.dp, bottom = 6.dp)
                        .fillMaxWidth(),
                    color = MaterialTheme.colorScheme.f(),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.o,
                )
            }
        }
    }
}
