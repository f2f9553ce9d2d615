/*
 * Holds two fixed composable lambdas for ServiceSelectorSheet: the banner's close icon and the
 * banner button's label. Because they are values on an object, the same instances are passed on
 * every recomposition.
 */
package app.home.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ixvelio.app.remove.R

/**
 * The service selector popup's composable lambdas that capture nothing: the Magic Cut banner's close mark and its
 * button's label.
 */
object HomeSheetComposables {
    /**
     * The white tint matches the label's white text on the gradient banner.
     */
    val closeButtonContent: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.ic_close_toast), null, Modifier.size(20.dp), tint = Color.White)
    }

    val confirmButtonContent: @Composable () -> Unit = {
        Text(stringResource(R.string.magiccut_banner_see_all), Modifier.padding(horizontal = 12.dp, vertical = 6.dp), color = Color.White)
    }
}
