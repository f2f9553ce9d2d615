/*
 * Holds shared filter presets that are built once, when the class loads. They are a None item
 * wrapping a plain GPUImageFilter and a Recent Used tab that starts with only that item.
 */
package app.photoeditor.stickers;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import kotlin.collections.CollectionsKt;
import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.photoeditor.filter.FilterItem;
import ixvelio.app.remove.screen.photoeditor.filter.FilterTab;

public abstract class FilterPresets {
   public static final FilterItem noFilter;
   public static final FilterTab recentUsedFilter;

   static {
      noFilter = new FilterItem("None", new GPUImageFilter(), R.string.editor_tool_filter_no_filter, R.drawable.ic_adjustment_none, 0.0F, 112);
      // Must come after noFilter is assigned, because the tab's list captures its value at this
      // point.
      recentUsedFilter = new FilterTab(R.string.editor_tool_filter_tab_recent_used, CollectionsKt.listOf(noFilter), "Recent Used");
   }
}
