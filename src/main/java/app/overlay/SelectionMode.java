/*
 * Each mode carries its tab's string and drawable resource ids and a flag for showing the label,
 * which only AUTO sets.
 */
package app.overlay;

import ixvelio.app.remove.R;

/**
 * How the remove-object editor selects what to erase: from the automatic scan or by hand (brush, lasso). The tool
 * row (BottomToolsView) shows one tab each, in this order: the tab's index is the ordinal.
 */
public enum SelectionMode {
    AUTO(R.string.bottom_tools_auto, R.drawable.ic_remove_object, true),
    MANUAL(R.string.bottom_tools_manual, R.drawable.ic_tab_brush, false);

    /**
     * These are resource ids, which are ints, not the resolved string or image.
     */
    public final int title;
    public final int icon;
    public final boolean showLabel;

    SelectionMode(int title, int icon, boolean showLabel) {
        this.title = title;
        this.icon = icon;
        this.showLabel = showLabel;
    }
}
