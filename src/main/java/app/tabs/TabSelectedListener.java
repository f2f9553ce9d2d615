/*
 * One tab listener serves seven screens and branches on the kind given at construction, casting
 * target to the type that kind expects. Most kinds turn the tab position into an enum constant or
 * index, then update a view or replace a state-flow model with a copy that carries the new index.
 * Several kinds also log an analytics event. Only kind 4 reacts to unselection, and reselection is
 * ignored for every kind.
 */
package app.tabs;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.viewpager.widget.ViewPager;

import androidx.core.os.BundleKt;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.ktx.Firebase;
import com.google.firebase.analytics.ktx.AnalyticsKt;

import filters.FilterMenusKt;

import app.binding.RemoveObjectBinding;

import app.remove.coroutine.EditorCallback;

import widgets.TabSetupKt;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import app.removebg.editor.BrushMode;
import app.removebg.editor.MainEditorUiModel;
import app.removebg.editor.RemoveBackgroundViewModel;

import ixvelio.app.remove.customview.AutoAiToolView;
import ixvelio.app.remove.customview.BottomToolsView;
import ixvelio.app.remove.customview.ManualToolsView;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;
import ixvelio.app.remove.screen.photoeditor.filter.FilterMenuView;
import ixvelio.app.remove.screen.photoeditor.filter.FilterTab;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundUiModel;
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;
import ixvelio.app.remove.screen.skywizard.SkyWizardActivity;
import ixvelio.app.remove.screen.skywizard.SkyWizardUiModel;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.overlay.AutoAiTab;
import app.overlay.SelectionMode;
import overlay.ToolSelectedListener;

public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {

  /**
   * 0 view pager, 1 auto-AI tool view, 2 bottom tools view, 3 manual tools view, 4 filter menu, 5
   * edit-background fragment, 6 remove-background editor, any other value sky wizard activity.
   */
  public final int kind;
  /**
   * Cast on every callback, so a target that does not match its kind throws ClassCastException at
   * the first selection.
   */
  public final Object target;

  public TabSelectedListener(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onTabSelected(TabLayout.Tab tabItem) {
    switch (kind) {
      case 0:
        {
          // Unlike the other kinds, this branch does not check for a null tab.
          ViewPager viewPager = (ViewPager) target;
          viewPager.setCurrentItem(tabItem.getPosition());
          return;
        }
      case 1:
        {
          TabLayout.Tab selectedItem = tabItem;
          if (selectedItem == null) {
            return;
          }

          Integer num = selectedItem.getPosition();
          // A negative position, such as -1 for a tab not placed in a layout, becomes null and the
          // branch does nothing.
          if (!(num >= 0)) {
            num = null;
          }
          if (num != null) {
            int selectedIndex = num;
            // The position indexes AutoAiTab.values(), so tab order must match enum order, and a
            // position past the last constant throws.
            AutoAiTab newTab = AutoAiTab.values()[selectedIndex];
            AutoAiToolView autoAiToolView = (AutoAiToolView) target;
            autoAiToolView.updateEmptyState(newTab);
            Function1 onTabChanged = autoAiToolView.getOnTabChanged();
            if (onTabChanged != null) {
              onTabChanged.invoke(newTab);
            }
          }
          return;
        }
      case 2:
        {
          TabLayout.Tab selectedItem = tabItem;
          if (selectedItem == null) {
            return;
          }

          Integer num = selectedItem.getPosition();
          if (!(num >= 0)) {
            num = null;
          }
          if (num != null) {
            int selectedIndex = num;
            BottomToolsView view = (BottomToolsView) target;
            // The position indexes SelectionMode.values(), so tab order must match the enum order.
            SelectionMode selectedItemValue = SelectionMode.values()[selectedIndex];
            view.setSelectedTool(selectedItemValue);
            ToolSelectedListener listener = view.getOnToolSelectedListener();
            if (listener != null) {
              // Switch the remove-object editor between the auto and manual tools
              RemoveObjectActivity activity = ((EditorCallback) listener).activity;
              // Ordinal 0 switches to the auto tools and 1 to the manual tools. Any other ordinal
              // changes no visibility and only refreshes the tool and action views below.
              int ordinal = selectedItemValue.ordinal();
              if (ordinal != 0) {
                if (ordinal == 1) {
                  Bundle bundle = BundleKt.bundleOf(new Pair("session_id", activity.getSessionId()));
                  AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("REMOVE_OBJECT_CLICK_MANUAL", bundle);
                  RemoveObjectBinding binding = activity.binding;
                  binding.toolsView.selectTool(SelectionMode.MANUAL);
                  View autoAiToolView = binding.autoAiTool;
                  autoAiToolView.setVisibility(View.GONE);
                  View vEditor = binding.vEditor;
                  vEditor.setVisibility(View.VISIBLE);
                }
              } else {
                RemoveObjectBinding binding = activity.binding;
                AutoAiToolView autoAiToolView = binding.autoAiTool;
                // Returning to auto mode replays the current tab to the callback, but only when
                // that tab is OBJECTS.
                if (autoAiToolView.getCurrentTab() == AutoAiTab.OBJECTS) {
                  Function1 onTabChanged = autoAiToolView.getOnTabChanged();
                  if (onTabChanged != null) {
                    onTabChanged.invoke(autoAiToolView.getCurrentTab());
                  }
                }
                Bundle bundle = BundleKt.bundleOf(new Pair("session_id", activity.getSessionId()));
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("REMOVE_OBJECT_CLICK_AUTO_AI", bundle);
                View autoAiView = binding.autoAiTool;
                autoAiView.setVisibility(View.VISIBLE);
                View vEditor = binding.vEditor;
                vEditor.setVisibility(View.GONE);
                binding.toolsView.selectTool(SelectionMode.AUTO);
              }
              // Every branch ends here, so both views are refreshed after any mode change.
              activity.updateToolViews();
              activity.updateActionViews();
            }
          }
          return;
        }
      case 3:
        {
          TabLayout.Tab selectedItem = tabItem;
          if (selectedItem == null) {
            return;
          }

          Integer num = selectedItem.getPosition();
          if (!(num >= 0)) {
            num = null;
          }
          if (num != null) {
            int selectedIndex = num;
            ManualToolsView view = (ManualToolsView) target;
            Group brushGroup = (Group) view.binding.infoGroup;
            // Index 0 shows infoGroup and index 1 shows iconView; any other index hides both.
            brushGroup.setVisibility(selectedIndex == 0 ? View.VISIBLE : View.GONE);
            Group lassoGroup = (Group) view.binding.iconView;
            lassoGroup.setVisibility(selectedIndex == 1 ? View.VISIBLE : View.GONE);
            view.notifyBrushType();
            Function1 onTabChanged = view.getOnTabChanged();
            if (onTabChanged != null) {
              // The callback receives true only for index 1.
              onTabChanged.invoke(selectedIndex == 1);
            }
          }
          return;
        }
      case 4:
        {
          // A null tab is accepted here. The stored tabIndex is used instead, and setupTab is
          // skipped, so the current tab's filters can be reapplied without a tab object.
          int position = 0;
          if (tabItem != null) {
            position = tabItem.getPosition();
          } else {
            position = ((FilterMenuView) target).tabIndex;
          }

          FilterMenuView view = (FilterMenuView) target;
          view.selectedTab = position;
          FilterTab tab = (FilterTab) view.getTabs().get(position);
          List list;
          // The recent tab shows the view's recentFilters list; any other tab shows its own
          // filters.
          if (FilterMenusKt.isRecentTab(tab)) {
            list = view.recentFilters;
          } else {
            list = tab.filters;
          }

          view.setFilterItems(list);
          if (tabItem != null) {
            // This pairs with setupTab(tab, 0) in onTabUnselected, which also runs only for kind
            // 4.
            TabSetupKt.setupTab(tabItem, 1);
          }
          return;
        }
      case 5:
        {
          Number num;
          TabLayout.Tab selectedItem = tabItem;
          if (selectedItem == null) {
            return;
          }

          num = selectedItem.getPosition();
          if (!(num.intValue() >= 0)) {
            num = null;
          }
          if (num != null) {
            int selectedIndex = num.intValue();
            EditBackgroundFragment fragment = (EditBackgroundFragment) target;
            MutableStateFlow flow = fragment.getViewModel().state;
            Object current, update;
            // A compare-and-set loop: if another writer replaces the state between the read and
            // the write, the copy is rebuilt from the newer value, so no concurrent update is
            // lost. The only new value passed to copy is selectedIndex.
            do {
              current = flow.getValue();
              update = EditBackgroundUiModel.copy((EditBackgroundUiModel) current, null, null, selectedIndex, null, 0.0F, 0.0F, null, null, false, null, null, null, 4091);
            } while (!flow.compareAndSet(current, update));
            CharSequence text = selectedItem.getText();
            // A null tab text is logged as an empty category name.
            String paramValue = text != null ? text.toString() : "";
            String paramKey = "category_name";
            Bundle bundle = BundleKt.bundleOf(new Pair(paramKey, paramValue));
            String string = "REMOVEBG_EDITBG_CLICK_CATEGORY";
            AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent(string, bundle);
          }
          return;
        }
      case 6:
        {
          TabLayout.Tab selectedItem = tabItem;
          if (selectedItem == null) {
            return;
          }

          int param = selectedItem.getPosition();
          RemoveBackgroundMainEditorFragment fragment = (RemoveBackgroundMainEditorFragment) target;
          RemoveBackgroundViewModel viewModel = fragment.getViewModel();
          // There is no negative-position check, so a tab with position -1 throws
          // ArrayIndexOutOfBoundsException here. The tab order must match BrushMode's enum order.
          BrushMode brushMode = BrushMode.values()[param];
          MutableStateFlow flow;
          Object current, update;
          do {
            flow = viewModel.uiState;
            current = flow.getValue();
            // The same retry loop as kind 5, with the brush mode as the only new value.
            update = MainEditorUiModel.copy((MainEditorUiModel) current, null, null, null, null, null, brushMode, null, false, null, 479);
          } while (!flow.compareAndSet(current, update));
          return;
        }
      default:
        {
          TabLayout.Tab selectedItem = tabItem;
          if (selectedItem == null) {
            return;
          }

          Integer num = selectedItem.getPosition();
          if (!(num >= 0)) {
            num = null;
          }
          if (num != null) {
            SkyWizardActivity activity = (SkyWizardActivity) target;
            int index = num;
            MutableStateFlow flow = (MutableStateFlow) activity.getViewModel().state;
            Object current, update;
            do {
              current = flow.getValue();
              // The tab index is the only new value; the loop retries until no other write
              // intervened.
              update = SkyWizardUiModel.copy((SkyWizardUiModel) current, null, null, null, index, null, 0.0F, 0.0F, null, null, null, false, false, null, 8183);
            } while (!flow.compareAndSet(current, update));
            Pair[] pairs = new Pair[1];
            // String.valueOf turns a null tab text into the string "null", unlike the empty string
            // used by kind 5.
            String paramValue = String.valueOf(tabItem.getText());
            String paramKey = "effect_category_name";
            pairs[0] = new Pair(paramKey, paramValue);
            Bundle bundle = BundleKt.bundleOf(pairs);
            String string = "SKY_EDITOR_CLICK_EFFECT_CATEGORY";
            AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent(string, bundle);
          }
          return;
        }
    }
  }

  @Override
  public final void onTabReselected(TabLayout.Tab tabItem) {}

  @Override
  public final void onTabUnselected(TabLayout.Tab tabItem) {
    switch (kind) {
      case 4:
        {
          // Paired with the setupTab(tab, 1) call made on selection for kind 4.
          TabSetupKt.setupTab(tabItem, 0);
          return;
        }
      default:
        return;
    }
  }
}
