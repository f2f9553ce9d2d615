/*
 * Composes one pager page by mapping its index onto the preset list and drawing the banner
 * composable that matches the preset's type. Static image and Lottie banners each get a
 * PresetClickAction, with modes 0 and 1. They are marked active when the pager's current page
 * equals this index. Animated image banners and any other types compose nothing.
 */
package app.home.ui

import androidx.compose.runtime.Composable
import app.home.components.AdBanner
import app.home.components.PreviewBanner
import app.editor.models.AnimatedImageBanner
import app.editor.models.Banner
import app.editor.models.LottieBanner
import app.editor.models.StaticImageBanner
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

class PresetListContent(
    private val presets: List<Banner>,
    private val store: PagerState,
    private val scope: CoroutineScope,
    private val startPage: Int,
    private val onSelect: (String) -> Unit
) {
    @Composable
    operator fun invoke(index: Int) {
        // Pages repeat over the preset list
        val preset = presets[index % presets.size]
        when (preset) {
            is StaticImageBanner -> {
                PreviewBanner(
                    banner = preset,
                    active = store.currentPage == index,
                    onClick = PresetClickAction(scope, index, store, startPage, 0),
                    onDismiss = onSelect,
                    onDoubleTap = null
                )
            }
            is LottieBanner -> {
                AdBanner(
                    banner = preset,
                    onPick = PresetClickAction(scope, index, store, startPage, 1),
                    onLongPress = onSelect,
                    active = store.currentPage == index,
                    onDoubleTap = null
                )
            }
            is AnimatedImageBanner -> { }
            else -> { }
        }
    }
}
