/*
 * ViewPager2 adapter with one page for each entry in tabs. The constructor prebuilds the page for
 * position 0, which gets only the shared callback. Every other position builds a fresh
 * StickerPagerFragment loaded with that tab's stickers and the same callback.
 */
package ixvelio.app.remove.screen.photoeditor.stickers.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import kotlin.jvm.functions.Function1;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class StickerPagerAdapter extends FragmentStateAdapter {

    public final List tabs;
    public final Function1 callback;
    public final StickerPagerFragment firstFragment;

    public StickerPagerAdapter(FragmentActivity activity, List tabs, Function1 callback) {
        super(activity);
        Intrinsics.checkNotNullParameter(tabs, "tabs");
        this.tabs = tabs;
        this.callback = callback;
        StickerPagerFragment fragment = new StickerPagerFragment();
        fragment.setCallbacks(callback);
        firstFragment = fragment;
    }

    @Override
    public final Fragment createFragment(int position) {
        // Position 0 always returns the same instance made in the constructor, so it receives no
        // stickers from tabs here.
        if (position == 0) {
            return firstFragment;
        }
        // Each element of tabs must be a StickerTab, and its stickers must be non-null or the
        // check below throws.
        ixvelio.app.remove.screen.photoeditor.stickers.StickerTab tab = (ixvelio.app.remove.screen.photoeditor.stickers.StickerTab) tabs.get(position);
        StickerPagerFragment fragment = new StickerPagerFragment();
        List stickers = tab.stickers;
        Intrinsics.checkNotNullParameter(stickers, "value");
        fragment.setItems(stickers);
        fragment.getController().setItems(stickers);
        fragment.setCallbacks(callback);
        return fragment;
    }

    @Override
    public final int getItemCount() {
        return tabs.size();
    }
}
