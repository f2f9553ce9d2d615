/*
 * Keeps the image clip and the before/after slider in step with the seek bar as its progress
 * changes, using the same clip formula as ClipImageLoader.
 */
package app.overlay;

import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.customview.BeforeAfterImageSlider;

public final class ClipSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final ClipImageTask task;

    public ClipSeekBarListener(ClipImageTask task) {
        this.task = task;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");

        ClipImageTask task = this.task;
        // Runs for user and programmatic changes alike, since fromUser is ignored.
        int clipPosition = task.computeClipPosition(progress);
        Rect rect = new Rect();

        View clipView = (ImageView) task.imageViewRef.get();
        if (clipView != null) {
            clipView.getDrawingRect(rect);
        }

        Rect clipRect = new Rect(rect);
        // Same mapping as the initial load: width 800 and clipPosition 5000 give left = 800 * 5000
        // / 10000 = 400.
        clipRect.left = (rect.width() * (10000 - clipPosition)) / 10000;
        View clipView2 = (ImageView) task.imageViewRef.get();

        if (clipView2 != null) {
            clipView2.setClipBounds(clipRect);
        }

        Slider slider = task.slider;
        // The slider gets the raw progress, not the clip position.
        if (slider != null) {
            ((BeforeAfterImageSlider) slider).updateSliderPosition(progress);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Touch start and stop need no handling; only progress drives the clip.
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }
}
