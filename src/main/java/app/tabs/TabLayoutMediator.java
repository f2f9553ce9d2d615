/*
 * Builds one tab per adapter item for a tab layout paired with a ViewPager2, then moves the
 * selection to the pager's current page. The adapter must be assigned before populateTabs runs;
 * with a null adapter only the l() call happens and no tabs are added. The text menu view
 * referenced by the configurator sets up each new tab by its index.
 */
package app.tabs;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import menus.TabConfigurator;

import ixvelio.app.remove.screen.photoeditor.text.TextMenuView;

public final class TabLayoutMediator {
  public RecyclerView.Adapter adapter;
  public boolean active;
  public final TabLayout tabLayout;
  public final ViewPager2 pager;
  public final TabConfigurator configurator;

  public TabLayoutMediator(TabLayout tabLayout, ViewPager2 pager, TabConfigurator tabConfigurator) {
    this.tabLayout = tabLayout;
    this.pager = pager;
    this.configurator = tabConfigurator;
  }

  public final void populateTabs() {
    tabLayout.l();
    if (adapter != null) {
      int numAdapterTabs = adapter.getItemCount();
      for (int i = 0; i < numAdapterTabs; i++) {
        TabItem newTab = tabLayout.j();
        TextMenuView.configureTab((TextMenuView) configurator.menuView, newTab, i);
        tabLayout.c(newTab, false);
      }
      if (numAdapterTabs > 0) {
        int lastTab = tabLayout.getTabCount() - 1;
        // Clamps the pager's page to the last tab: with page 7 current and 5 tabs, lastTab is 4
        // and tab 4 is selected. Nothing is selected again if it is already selected.
        int currItem = Math.min(pager.getCurrentItem(), lastTab);
        if (currItem != tabLayout.getSelectedTabPosition()) {
          tabLayout.m(tabLayout.i(currItem), true);
        }
      }
    }
  }
}
