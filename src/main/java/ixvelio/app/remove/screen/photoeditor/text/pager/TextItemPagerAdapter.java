/*
 * Feeds the text style pager: one page fragment per tab, each given the tab's items and the shared
 * data-source callback. Page 0 is special: its fragment is built once in the constructor, has no
 * tab items of its own, and is filled later through setRecentItems. Every other page is built on
 * demand from its tab.
 */
package ixvelio.app.remove.screen.photoeditor.text.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import textmenu.TextTab;

public final class TextItemPagerAdapter extends FragmentStateAdapter {

    public final List<TextTab> tabs;
    /**
     * Callback handed to every page fragment so they share one source of actions.
     */
    public final Function1 dataSource;
    /**
     * Kept so setRecentItems can reach page 0 after the pager has shown it; createFragment returns
     * this same instance for position 0.
     */
    public final TextItemPageFragment firstFragment;

    public TextItemPagerAdapter(FragmentActivity fragmentActivity, List<TextTab> tabs, Function1 dataSource) {
        super(fragmentActivity);
        Intrinsics.checkNotNullParameter(tabs, "tabs");
        this.tabs = tabs;
        this.dataSource = dataSource;
        // Page 0 gets callbacks here but no items; it stays empty until setRecentItems is called.
        TextItemPageFragment fragment = new TextItemPageFragment();
        fragment.setCallbacks(dataSource);
        firstFragment = fragment;
    }

    @Override
    public Fragment createFragment(int position) {
        if (position == 0) {
            return firstFragment;
        }

        // The tab at index 0 is never read, because position 0 returns early above.
        TextTab tab = tabs.get(position);
        TextItemPageFragment fragment = new TextItemPageFragment();
        List items = tab.items;
        fragment.setItems(items);
        // Items go both to the fragment and to its controller, matching what setRecentItems does
        // for page 0.
        fragment.getController().setItems(items);
        fragment.setCallbacks(dataSource);
        return fragment;
    }

    /**
     * The recent-styles page is the first one; its list is replaced on the fragment and pushed to its controller.
     */
    public final void setRecentItems(List items) {
        firstFragment.setItems(items);
        firstFragment.getController().setItems(items);
    }

    @Override
    public int getItemCount() {
        // Page count equals the tab count, so page 0 still needs an entry in tabs even though its
        // items come from elsewhere.
        return tabs.size();
    }

}
