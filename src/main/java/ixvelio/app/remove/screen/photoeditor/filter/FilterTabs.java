package ixvelio.app.remove.screen.photoeditor.filter;

import java.util.List;

public final class FilterTabs {
    /**
     * Raw list whose element type is not enforced here.
     */
    public final List filterTabs;

    public FilterTabs(List filterTabs) {
        this.filterTabs = filterTabs;
    }
}
