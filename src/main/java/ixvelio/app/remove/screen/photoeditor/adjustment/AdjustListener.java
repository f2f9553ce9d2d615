package ixvelio.app.remove.screen.photoeditor.adjustment;

import java.util.List;

import ixvelio.app.remove.screen.photoeditor.filter.FilterItem;

/**
 * Told by the adjustment menu (AdjustMenuView) when its adjustments' values change.
 */
public interface AdjustListener {
    void onAdjustsChanged(List<FilterItem> items);
}
