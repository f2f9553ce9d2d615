package androidx.activity;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Runs a task on the next draw of the activity's window, and stops listening once drawing is
 * reported as complete or the deadline passes.
 */
public final class k_2 implements j_2, ViewTreeObserver.OnDrawListener, Runnable {
    public final l_2 d;
    // Time after which onDraw() stops waiting for a pending runnable
    public final long a;
    public boolean c;
    public Runnable b;

    public k_2(l_2 activity) {
        this.d = activity;
        // The deadline is 10000 ms after construction. A draw later than that with no task pending
        // removes the listener.
        a = SystemClock.uptimeMillis() + 10000;
        c = false;
    }

    /**
     * Registers the draw listener at most once. c records that it is listening.
     */
    public final void a(View view) {
        if (c) {
            return;
        }
        c = true;
        view.getViewTreeObserver().addOnDrawListener(this);
    }

    @Override
    public final void execute(Runnable runnable) {
        b = runnable;
        View decorView = d.getWindow().getDecorView();
        if (c) {
            // Once listening for draw events, request a draw so onDraw() runs the task
            if (Looper.myLooper() == Looper.getMainLooper()) {
                decorView.invalidate();
            } else {
                decorView.postInvalidate();
            }
        } else {
            // When not yet listening, the check is posted for the next animation frame instead of
            // forcing a draw.
            decorView.postOnAnimation(new b_2(this, 1));
        }
    }

    @Override
    public final void onDraw() {
        // The task runs once and is cleared, so repeated draws do not run it again.
        if (b != null) {
            b.run();
            b = null;
            o_2 reporter = d.mFullyDrawnReporter;
            boolean reported;
            synchronized (reporter.b) {
                reported = reporter.c;
            }
            if (reported) {
                c = false;
                // The listener cannot be removed inside onDraw while the draw is still being
                // dispatched, so removal is posted to run afterwards.
                d.getWindow().getDecorView().post(this);
            }
        } else if (SystemClock.uptimeMillis() > a) {
            // After the deadline, stop listening to avoid doing extra work
            c = false;
            d.getWindow().getDecorView().post(this);
        }
    }

    @Override
    public final void run() {
        // Removes this draw listener from the decor view
        d.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(this);
    }
}
