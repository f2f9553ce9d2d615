/*
 * Keeps a tab layout in step with a ViewPager2's scrolling while holding the layout only weakly,
 * so this callback does not keep it reachable. Each scroll-state change records the previous and
 * current state and passes the current one to the layout. The other two callbacks read that state
 * pair to choose flags for the indicator move and whether a page selection animates. Every
 * callback does nothing once the layout has been collected.
 */
package app.tabs;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

public final class PageChangeTabSync extends ViewPager2.OnPageChangeCallback {
  public final WeakReference layoutRef;
  public int scrollState;
  public int previousScrollState;

  public PageChangeTabSync(TabLayout tabLayout) {
    layoutRef = new WeakReference(tabLayout);
    scrollState = 0;
    previousScrollState = 0;
  }

  @Override
  public final void onPageScrollStateChanged(int state) {
    // The old state is saved before it is overwritten so that a settle after a drag (1 then 2) can
    // be told apart from a settle that began idle (0 then 2).
    previousScrollState = scrollState;
    scrollState = state;
    TabLayout layout = (TabLayout) layoutRef.get();
    if (layout != null) {
      layout.U = scrollState;
    }
  }

  @Override
  public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    TabLayout layout = (TabLayout) layoutRef.get();
    if (layout != null) {
      // With 0 idle, 1 dragging and 2 settling, both flags are true unless the pager is settling.
      // A settle after a drag keeps both true, a settle from idle makes both false, and a settle
      // after a settle gives false and true.
      boolean scrolling = scrollState != 2 || previousScrollState == 1;
      boolean jumping = scrollState != 2 || previousScrollState != 0;
      // Move the tab indicator along with the page scroll
      layout.o(position, positionOffset, scrolling, jumping, false);
    }
  }

  @Override
  public final void onPageSelected(int position) {
    TabLayout layout = (TabLayout) layoutRef.get();
    if (layout != null) {
      // Select the matching tab if it exists and isn't already selected
      if (layout.getSelectedTabPosition() != position && position < layout.getTabCount()) {
        // Animates only when idle, or when a settle began straight from idle, as a programmatic
        // page change does; a selection reached by dragging is not animated.
        boolean animateIndicator = scrollState == 0 || (scrollState == 2 && previousScrollState == 0);
        TabItem tab = layout.i(position);
        layout.m(tab, animateIndicator);
      }
    }
  }
}
