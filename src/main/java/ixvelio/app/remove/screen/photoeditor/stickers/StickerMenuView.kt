/*
 * A sticker picker with a tab strip above a pager: tapping a tab scrolls the pager, and swiping
 * the pager moves the tab highlight and selectedTabIndex. bindTabs must run once before
 * addRecentSticker, since it creates the adapter, and it seeds the recent list from the default
 * tab's stickers. addRecentSticker then reorders that list and pushes it into the pager's first
 * fragment.
 */
package ixvelio.app.remove.screen.photoeditor.stickers

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.min
import ixvelio.app.remove.databinding.ViewEditorStickersMenuBinding
import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerItem
import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerPagerAdapter
import ixvelio.app.remove.screen.photoeditor.EditorActivity
import velvavel.result.ScreenCallback

class StickerMenuView constructor(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0) {

    lateinit var binding: ViewEditorStickersMenuBinding
        private set

    var tabList: StickerTabList? = null
        private set

    /**
     * Starting tab; bindTabs clamps it to the last tab, so with a single tab it becomes 0.
     */
    var selectedTabIndex: Int = 1

    val maxRecentItems = 20

    val recentStickers = mutableListOf<StickerItem>()

    private val tabEpoxyController: StickerTabEpoxyController by lazy {
        StickerTabEpoxyController().also { it.callbacks = { _, position -> binding.stickerViewpager.setCurrentItem(position, true) } }
    }

    var stickerListener: StickerTabSource? = null
        private set

    private val currentTab: StickerTab?
        get() = tabEpoxyController.selectedItem

    lateinit var adapter: StickerPagerAdapter
        private set

    private val tabs: List<StickerTab>
        get() = (tabList?.tabs as List<StickerTab>?).orEmpty()

    init {
        binding = ViewEditorStickersMenuBinding.inflate(LayoutInflater.from(context), this)
        binding.rvTab.setController(tabEpoxyController)
        binding.rvTab.setItemSpacingDp(8)
        binding.stickerViewpager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    selectedTabIndex = position
                    // Keeps the strip's highlight in step both with swipes and with the scroll
                    // that a tab tap starts.
                    tabEpoxyController.selectedItem = tabs[position]
                }
            },
        )
    }

    fun bindTabs(tabList: StickerTabList) {
        // Only the first call takes effect; later tab lists are ignored.
        if (this.tabList != null) {
            return
        }
        this.tabList = tabList
        // With an empty tab list this gives -1 and the lookup below throws, so at least one tab is
        // needed.
        selectedTabIndex = min(selectedTabIndex, tabs.size - 1)
        tabEpoxyController.items = tabs
        tabEpoxyController.selectedItem = tabs[selectedTabIndex]
        // The view's context must be a FragmentActivity for this cast to succeed.
        adapter = StickerPagerAdapter(context as FragmentActivity, tabs, ScreenCallback(this, 6))
        binding.stickerViewpager.adapter = adapter
        binding.stickerViewpager.setCurrentItem(selectedTabIndex, true)

        tabs.firstOrNull { it == StickerTabDefaults.defaultTab }
            ?.stickers
            ?.forEach {
                recentStickers.add(it as StickerItem)
            }
    }

    fun setStickerListener(listener: StickerTabSource) {
        this.stickerListener = listener
    }

    fun addRecentSticker(sticker: StickerItem) {
        val currentTab = currentTab
        if (currentTab == StickerTabDefaults.defaultTab) {
            // A pick made while the default tab is showing leaves the recent list as it is.
            return
        }
        // Removing first moves an already listed sticker to the front instead of adding it twice.
        recentStickers.remove(sticker)
        // The trim runs before the insert: at 20 items a new sticker makes 21, and each later new
        // one trims to 20 and then inserts, so a list grown from 20 settles at 21.
        if (recentStickers.size > maxRecentItems) {
            recentStickers.removeAt(recentStickers.lastIndex)
        }
        recentStickers.add(0, sticker)
        // The same list instance goes to the first page's fragment and to its controller.
        adapter.firstFragment.items = recentStickers
        val controller = (adapter.firstFragment.controller)
        controller.items = recentStickers
    }
}
