/*
 * Pairs a GPUImage filter with the adjuster that FilterAdjuster.of picks for it. The adjuster is
 * chosen once, at construction, and is null when of finds no matching filter type.
 */
package ixvelio.app.remove.screen.photoeditor.filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * A GPUImage filter and the adjuster that sets its main value from a 0 to 100 slider (null when the filter has no
 * such value).
 */
public class AdjustableFilter {
    public final GPUImageFilter filter;
    public final FilterAdjuster adjuster;

    public AdjustableFilter(GPUImageFilter filter) {
        this.filter = filter;
        this.adjuster = FilterAdjuster.of(filter);
    }
}
