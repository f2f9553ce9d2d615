/*
 * Builds the two background kinds, a colour palette read from a string array and a photo kind that
 * starts with no photos. It puts them into the state with the first tab selected, then selects the
 * palette's first colour through the same selectItem path that list clicks use. The scope argument
 * is unused; all work goes through the view model.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import ixvelio.app.remove.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * The background editor's first step, which BackgroundEditorViewModel starts (as a compiled suspend lambda, with a null
 * completion): the kinds of background, the palette's colours (the first, transparent, is "none") and the photos the
 * user picks, with the first colour chosen as the first history entry. (Missing from the tree; written from its caller.)
 */
class InitialLoadCoroutine(
    private val viewModel: BackgroundEditorViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val context = viewModel.context
        val palette = ColorPalette(
            context.getString(R.string.remove_background_color),
            context.resources.getStringArray(R.array.remove_background_palette).toList(),
        )
        val photos = BackgroundPhoto(context.getString(R.string.remove_background_photo), emptyList<Any>(), true)
        // The copy extension keeps every other field of the current state.
        viewModel.state.update { it.copy(backgroundTypes = listOf(palette, photos), selectedTabIndex = 0) }
        // first() throws if the palette array is empty.
        viewModel.selectItem(palette, palette.colors.first() as String)
    }
}
