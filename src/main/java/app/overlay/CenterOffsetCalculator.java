package app.overlay;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Scrolls so that the center of the item lines up with the center of the container.
 */
public final class CenterOffsetCalculator extends LinearSmoothScroller {
    @Override
    public int calculateDtToFit(int start, int end, int containerStart, int containerEnd, int snapPreference) {
        // Item center to container center. Example: item 100..200 in container 0..1000 gives 500 -
        // 150 = 350.
        return containerStart + ((containerEnd - containerStart) / 2) - (start + ((end - start) / 2));
    }

    /**
     * The snap preference argument is ignored by the centering formula.
     */
    public CenterOffsetCalculator(Context context) {
        super(context);
    }
}
