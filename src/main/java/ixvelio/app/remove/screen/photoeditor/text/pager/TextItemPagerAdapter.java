package ixvelio.app.remove.screen.photoeditor.text.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import velvavel.result.ScreenCallback;

import java.util.List;

import textstyle.TextStyleTab;

import xj.k_2;

/**
 * One page per tab; page 0 is a fragment built once in the constructor and reused.
 */
public final class TextItemPagerAdapter extends FragmentStateAdapter {

    public final List<TextStyleTab> tabs;
    public final k_2 dataSource;
    public final TextItemPageFragment firstFragment;

    public TextItemPagerAdapter(FragmentActivity fragmentActivity, List<TextStyleTab> tabs, ScreenCallback dataSource) {
        super(fragmentActivity);
        tc.d_2.i(tabs, "tabs");
        this.tabs = tabs;
        this.dataSource = dataSource;
        TextItemPageFragment fragment = new TextItemPageFragment();
        fragment.listener = dataSource;
        firstFragment = fragment;
    }

    @Override
    public Fragment createFragment(int position) {
        // The first page gets no items from its tab here, only the listener.
        if (position == 0) {
            return firstFragment;
        }

        // Other pages are recreated with the tab's items pushed straight into their controller.
        TextStyleTab tab = tabs.get(position);
        TextItemPageFragment fragment = new TextItemPageFragment();
        List items = tab.items;
        fragment.items = items;
        ((TextItemEpoxyController) fragment.controllerDelegate.getValue()).setItems(items);
        fragment.listener = dataSource;
        return fragment;
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

}
