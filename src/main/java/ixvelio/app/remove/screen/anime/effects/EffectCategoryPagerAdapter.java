/*
 * Feeds a ViewPager2 one EffectsFragment per category string in the list it is given, so the page
 * count is the list size. Each fragment receives its category under the "category" argument key.
 */
package ixvelio.app.remove.screen.anime.effects;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import androidx.core.os.BundleKt;
import kotlin.Pair;

public final class EffectCategoryPagerAdapter extends FragmentStateAdapter {
    public final List categories;

    public EffectCategoryPagerAdapter(EffectSelectionActivity effectSelectionActivity, ArrayList arrayList) {
        super(effectSelectionActivity);
        this.categories = arrayList;
    }

    @Override
    public final Fragment createFragment(int i) {
        int companionInit = EffectsFragment.companionInit;
        Pair[] entries = new Pair[1];
        // Elements must be Strings or this cast throws, and i must be below getItemCount or
        // List.get throws.
        String category = (String) this.categories.get(i);
        Intrinsics.checkNotNullParameter(category, "category");
        Fragment fragment = new EffectsFragment();
        entries[0] = new Pair("category", category);
        // Passing the category as fragment arguments lets it be restored when the framework
        // recreates the fragment.
        fragment.setArguments(BundleKt.bundleOf(entries));
        return fragment;
    }

    @Override
    public final int getItemCount() {
        return this.categories.size();
    }
}
