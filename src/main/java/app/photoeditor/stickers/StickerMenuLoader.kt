/*
 * Suspends until the view model's sticker job finishes, then binds the sticker menu to a tab list
 * with the default tab first and the loaded tabs after it.
 */
package app.photoeditor.stickers

import kotlinx.coroutines.CoroutineScope
import ixvelio.app.remove.screen.photoeditor.EditorActivity
import ixvelio.app.remove.screen.photoeditor.stickers.StickerTab
import ixvelio.app.remove.screen.photoeditor.stickers.StickerTabDefaults
import ixvelio.app.remove.screen.photoeditor.stickers.StickerTabList

class StickerMenuLoader(
    private val activity: EditorActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val vm = activity.viewModel
        // Wait until the sticker tabs are loaded before filling the menu.
        vm.stickersJob.join()
        val menuSticker = activity.toolMenuView.menuSticker
        val stickerTabs = activity.viewModel.stickerTabs
        // A new list is built on each call, so the view model's stickerTabs is read but not
        // modified.
        menuSticker.bindTabs(StickerTabList(
            ArrayList<StickerTab>().apply {
                add(StickerTabDefaults.defaultTab)
                addAll(stickerTabs)
            }))
    }
}
