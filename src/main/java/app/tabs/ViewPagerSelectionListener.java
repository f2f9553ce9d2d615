/*
 * Forwards each tab selection to a ViewPager2 through its b method, passing the tab's position and
 * the smoothScroll flag fixed at construction. Unselection and reselection are ignored.
 */
package app.tabs;

import androidx.viewpager2.widget.ViewPager2;

public final class ViewPagerSelectionListener implements TabListener {
  public final ViewPager2 viewPager;
  public final boolean smoothScroll;

  public ViewPagerSelectionListener(ViewPager2 viewPager, boolean smoothScroll) {
    this.viewPager = viewPager;
    this.smoothScroll = smoothScroll;
  }

  @Override
  public final void onTabSelected(TabItem tabItem) {
    viewPager.b(tabItem.position, smoothScroll);
  }

  @Override
  public final void onTabUnselected() {}

  @Override
  public final void onTabReselected(TabItem tabItem) {}
}
