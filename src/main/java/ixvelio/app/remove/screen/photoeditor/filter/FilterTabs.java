/*
 * Holds the list of filter tabs it is given, storing the reference as passed in.
 */
package ixvelio.app.remove.screen.photoeditor.filter;

import java.util.List;

public final class FilterTabs {
    public final List<FilterTab> filterTabs;

    public FilterTabs(List<FilterTab> filterTabs) {
        this.filterTabs = filterTabs;
    }
}
