/*
 * Holds the image view and seek bar weakly, along with the offsets and the slider, and maps seek
 * bar progress to the clip position that ClipImageLoader and ClipSeekBarListener apply. It also
 * serves as a coroutine scope on the main dispatcher with an exception handler.
 */
package app.overlay;

import android.widget.ImageView;
import android.widget.SeekBar;

import java.lang.ref.WeakReference;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import app.remove.erase.AnnotationVisitors;
import kotlin.Unit;
import timber.log.Timber;
import ixvelio.app.remove.customview.UnSeekableSeekBar;

public final class ClipImageTask implements CoroutineScope {
    public final Slider slider;
    public final WeakReference imageViewRef;
    public final WeakReference seekBarRef;

    public final int startOffset;
    public final int padding;
    public final int totalWidth;

    public ClipImageTask(ImageView view, UnSeekableSeekBar bar, int startOffset, int padding, int totalWidth, Slider slider) {

        this.startOffset = startOffset;
        this.padding = padding;
        this.totalWidth = totalWidth;
        this.slider = slider;

        // Weak references let the views be collected while the task lives, so every reader checks
        // for null.
        this.imageViewRef = new WeakReference(view);
        this.seekBarRef = new WeakReference(bar);

        String message = "Preparing clip image task for image with " + startOffset + " " + padding + " " + totalWidth;
        Intrinsics.checkNotNullParameter(message, "message");
        Timber.tag("LogService").d(message);
    }

    /** Loads the image at path into the view, clipped at the seek bar's place (ClipImageLoader; it never suspends). */
    public final void loadClippedImage(String path) {
        new ClipImageLoader(this, path, null).invokeSuspend(Unit.INSTANCE);
    }

    // Maps seek bar progress to the clip position, on the scale of the seek bar's max.
    public final int computeClipPosition(int progress) {
        SeekBar seekBar = (SeekBar) seekBarRef.get();
        // Without a seek bar the scale defaults to 10000. A totalWidth of 0 makes the divisions
        // below throw ArithmeticException.
        int max = seekBar != null ? seekBar.getMax() : 10000;

        int offset = startOffset;
        if (offset < 0) {
            offset = 0;
        }

        int total = totalWidth;
        // Example with max 10000, startOffset 100, padding 200 and totalWidth 1000: baseWidth =
        // 700 * 10000 / 1000 = 7000 and availableWidth = 9000 - 7000 = 2000. Progress 5000 then
        // gives 7000 + 0.5 * 2000 = 8000, progress 0 gives 9000 and progress max gives 7000.
        int padded = (total - offset - padding) * max / total;
        int baseWidth = padded > 0 ? padded : 0;

        int availableWidth = (total - offset) * max / total - baseWidth;
        int progressRange = max - progress;

        return baseWidth + (int) (((float) progressRange / max) * (float) availableWidth);
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return Dispatchers.getMain().plus(AnnotationVisitors.createExceptionHandler());
    }
}
