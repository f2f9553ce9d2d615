/*
 * Coroutine body that loads an image file into the task's view, clips the view to match the task's
 * seek bar, then wires up the before/after slider and the seek bar listener. Views are read
 * through the task's weak references, so steps that need a view are skipped once it has been
 * collected. invokeSuspend does all the work in one pass and never suspends. invoke builds a fresh
 * copy through create and runs it at once.
 */
package app.overlay;

import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.Group;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import extensions.ContextExtensions;
import ixvelio.app.remove.databinding.ImageSliderLayoutBinding;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import java.io.File;

import ixvelio.app.remove.customview.BeforeAfterImageSlider;
import ixvelio.app.remove.customview.SnapZoomLayout;
import ixvelio.app.remove.customview.UnSeekableSeekBar;

public final class ClipImageLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ClipImageTask task;

    public final String imagePath;

    public ClipImageLoader(ClipImageTask task, String imagePath, Continuation completion) {
        super(2, completion);
        this.task = task;
        this.imagePath = imagePath;
    }

    @Override
    public final Continuation create(Object o, Continuation completion) {
        return new ClipImageLoader(task, imagePath, completion);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        ClipImageLoader loader = (ClipImageLoader) create((CoroutineScope) o, (Continuation) o1);
        Unit unit = Unit.INSTANCE;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        // Rethrows if the coroutine is resumed with a failure result.
        ResultKt.throwOnFailure(result);

        ClipImageTask task = this.task;
        ImageView view = (ImageView) task.imageViewRef.get();
        if (view != null) {
            File file = new File(imagePath);
            // Coil loads the file asynchronously; the clipping below is applied to the view at
            // once, not after the image arrives.
            ImageLoader imageLoader = Coil.imageLoader(view.getContext());
            ImageRequest.Builder request = new ImageRequest.Builder(view.getContext()).data(file);
            request.target(view);
            imageLoader.enqueue(request.build());
        }

        SeekBar seekBar = (SeekBar) task.seekBarRef.get();

        // Without a live seek bar, progress 5000 is used, which is the middle when the max is
        // 10000.
        int clipPosition = task.computeClipPosition(seekBar != null ? seekBar.getProgress() : 5000);
        Rect rect = new Rect();

        View currentView = (ImageView) task.imageViewRef.get();
        if (currentView != null) {
            currentView.getDrawingRect(rect);
        }
        Rect clipRect = new Rect(rect);
        // The left edge moves right as clipPosition shrinks. Width 1000 and clipPosition 2500 give
        // left = 1000 * 7500 / 10000 = 750, so only the right quarter stays visible.
        clipRect.left = (rect.width() * (10000 - clipPosition)) / 10000;
        View clipView = (ImageView) task.imageViewRef.get();
        if (clipView != null) {
            clipView.setClipBounds(clipRect);
        }

        Slider slider = task.slider;
        if (slider != null) {
            BeforeAfterImageSlider beforeAfterImageSlider = (BeforeAfterImageSlider) slider;
            ImageSliderLayoutBinding binding = beforeAfterImageSlider.binding;
            UnSeekableSeekBar seekbar = binding.seekbar;
            Intrinsics.checkNotNullExpressionValue(seekbar, "seekbar");
            seekbar.setVisibility(View.VISIBLE);
            Group groupSlider = binding.groupSlider;
            Intrinsics.checkNotNullExpressionValue(groupSlider, "groupSlider");
            groupSlider.setVisibility(View.VISIBLE);
            // Only the first load registers the slider as a zoom listener and schedules its reset,
            // so repeated loads add no duplicate listeners.
            if (!beforeAfterImageSlider.isBeforeLoaded) {
                beforeAfterImageSlider.isBeforeLoaded = true;
                SnapZoomLayout zoomLayout = binding.zoomLayout;
                zoomLayout.getEngine().addListener(beforeAfterImageSlider);
                // Layout and seek bar width are refreshed only when the zoom is not exactly 4.0.
                if (!(zoomLayout.getEngine().getZoom() == 4.0f)) {
                    beforeAfterImageSlider.updateImageLayout(zoomLayout.getEngine());
                    beforeAfterImageSlider.updateSeekbarWidth(zoomLayout.getEngine());
                }
                // Schedules, 200 ms later on the zoom layout, a move of the slider to position 0.
                ContextExtensions.postDelayed(zoomLayout, 200L, () -> { beforeAfterImageSlider.updateSliderPosition(0); return Unit.INSTANCE; });
            }
        }

        SeekBar seekBar2 = (SeekBar) task.seekBarRef.get();
        if (seekBar2 != null) {
            // The listener is attached last, so later drags keep the clip in step with the bar.
            seekBar2.setOnSeekBarChangeListener(new ClipSeekBarListener(task));
        }

        return Unit.INSTANCE;
    }
}
