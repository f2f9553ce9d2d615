/*
 * Shows a text-style menu as a TabLayout above a ViewPager2 whose pages come from
 * TextItemPagerAdapter, and both are driven by the TextTab list of one TextMenu. setTextMenu must
 * run first: it builds the tabs, the pager adapter and the TabLayoutMediator link, and it seeds
 * the recent-styles list. Until then getTabs is empty and adapter is uninitialised, so
 * recordRecentStyle would fail. recordRecentStyle keeps a most-recent-first list of styles and
 * pushes it to the adapter.
 */
package ixvelio.app.remove.screen.photoeditor.text

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.binding.VideoThumbnailBinding
import extensions.styleTab
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder
import ixvelio.app.remove.screen.photoeditor.text.pager.TextItemPagerAdapter
import ixvelio.app.remove.screen.photoeditor.EditorActivity
import textmenu.RecentTextTab
import textmenu.TextListener
import textmenu.TextMenu
import textmenu.TextTab
import textmenu.TextTabSelectedListener
import utils.BooleanUtils
import velvavel.result.ScreenCallback

class TextMenuView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    /**
     * Index of the page shown first; getTabAt returns null when there are fewer than two tabs, so
     * nothing is selected in that case.
     */
    val initialPage = 1

    private val binding: VideoThumbnailBinding

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.view_editor_text_menu, this)
        binding = VideoThumbnailBinding(
            this,
            findRequiredView<View>(R.id.divider),
            findRequiredView<TabLayout>(R.id.rv_tab),
            findRequiredView<ViewPager2>(R.id.viewpager),
            13
        )
    }

    /**
     * Fails during construction, naming the resource, if the inflated layout lacks a view the
     * binding needs.
     */
    private fun <T : View> findRequiredView(id: Int): T =
        findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")

    private var textMenu: TextMenu? = null

    fun setTextMenu(menu: TextMenu) {
        // Only the first menu is applied and later calls are ignored, so the recent list is seeded
        // only once.
        if (textMenu != null) return
        textMenu = menu

        binding.apply {
            (thumbnail_background as TabLayout).apply {
                removeAllTabs()
                getTabs().forEach { tabItem ->
                    val tab = newTab().apply { setText(tabItem.title) }
                    addTab(tab)
                }
                // Removing before adding keeps the listener registered only once.
                removeOnTabSelectedListener(tabListener)
                addOnTabSelectedListener(tabListener)

                getTabAt(initialPage)?.select()
            }

            setupViewPager(getTabs())
            TabLayoutMediator(
                thumbnail_background as TabLayout,
                videoView as ViewPager2
            ) { tab, position -> configureTab(tab, position) }.attach()
        }

        getTabs().firstOrNull { it == RecentTextTab }
            ?.let { tab -> recentItems.addAll(tab.items) }
    }

    private val tabListener = TextTabSelectedListener()

    internal val maxRecentItems = 20

    private val recentItems = ArrayList<TextStyleBuilder>()

    private lateinit var adapter: TextItemPagerAdapter

    /**
     * Maps the pager's current page to its tab by position; with no tabs set, this indexes an
     * empty list and throws.
     */
    private val currentTab: TextTab
        get() = getTabs()[(binding.videoView as ViewPager2).currentItem]

    private fun getTabs() = textMenu?.tabs ?: emptyList()

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        tab
            .setText(getTabs()[position].title)

        tab.styleTab(0)
    }

    internal fun recordRecentStyle(textStyle: TextStyleBuilder) {
        // Styles picked while the recent tab itself is showing are not recorded. A style already
        // in the list is removed first, so using it again moves it to the front instead of
        // duplicating it. The last entry is dropped only when more than maxRecentItems entries
        // remain.
        if (!BooleanUtils.orFalse(currentTab == RecentTextTab)) {
            recentItems.apply {
                remove(textStyle)

                if (size > maxRecentItems) {
                    val lastPosition = lastIndex
                    removeAt(lastPosition)
                }

                add(0, textStyle)
                adapter.setRecentItems(this)
            }
        }
    }

    private fun setupViewPager(tabs: List<TextTab>) {
        adapter = TextItemPagerAdapter(context as FragmentActivity, tabs, ScreenCallback(this, 8))

        (binding.videoView as ViewPager2).apply {
            this.adapter = this@TextMenuView.adapter
            // Opens on the same page the tab layout selects in setTextMenu (at once: a smooth scroll before the
            // pager's first layout is dropped).
            setCurrentItem(initialPage, false)
        }
    }

    var adapterItemClickListener: TextListener? = null

    fun setTextListener(listener: TextListener) {
        adapterItemClickListener = listener
    }
}
