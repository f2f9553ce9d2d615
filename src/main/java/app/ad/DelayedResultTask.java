/*
 * Runs a deferred step whose meaning depends on mode. Modes 0 and 1 block for a bounded time on a
 * PendingResult's completion flag and then read its result. Any other mode logs a fatal event
 * through an EventReporter. The target must have the type that matches the mode, or the casts
 * throw.
 */
package app.ad;

import android.os.Bundle;

import java.util.concurrent.Callable;

import reporting.EventReporter;
import sync.CompletionFlag;

// Modes 0 and 1 wait for a pending result; any other mode reports a fatal event.
public final class DelayedResultTask implements Callable {
    public final int mode;
    /**
     * Wait limit in milliseconds for modes 0 and 1. For other modes it is sent as the event's
     * timestamp.
     */
    public final long timestamp;
    public final Object target;

    public DelayedResultTask(Object target, long timestamp, int mode) {
        this.mode = mode;
        this.target = target;
        this.timestamp = timestamp;
    }

    /**
     * Mode 0 uses the primary flag and result. Every other mode, including 1, uses the secondary
     * ones.
     */
    public final AdJsonObject awaitResult() {
        int currentMode = this.mode;
        long waitMillis = this.timestamp;
        Object source = this.target;
        switch (currentMode) {
            default: {
                PendingResult pendingResult = (PendingResult) source;
                CompletionFlag flag = pendingResult.secondaryFlag;
                // A limit of 0 or less skips waiting, because Object.wait(0) would block with no
                // timeout. done is checked again under the lock, so a completion between the two
                // checks is not missed.
                if (!flag.done && waitMillis > 0) {
                    synchronized (flag) {
                        if (!flag.done) {
                            try {
                                flag.wait(waitMillis);
                            } catch (InterruptedException ignored) {
                            }
                        }
                    }
                }
                // Interrupts are swallowed, and the wait can end on timeout. The result read here
                // may therefore come from unfinished work.
                return pendingResult.getSecondaryResult();
            }
            case 0: {
                PendingResult pendingResult = (PendingResult) source;
                CompletionFlag flag = pendingResult.primaryFlag;
                if (!flag.done && waitMillis > 0) {
                    synchronized (flag) {
                        if (!flag.done) {
                            try {
                                flag.wait(waitMillis);
                            } catch (InterruptedException ignored) {
                            }
                        }
                    }
                }
                return pendingResult.getPrimaryResult();
            }
        }
    }

    @Override
    public final Object call() {
        switch (this.mode) {
            case 0:
                return awaitResult();
            case 1:
                return awaitResult();
            default:
                Bundle bundle = new Bundle();
                bundle.putInt("fatal", 1);
                bundle.putLong("timestamp", this.timestamp);
                ((EventReporter) this.target).logger.logEvent(bundle);
                return null;
        }
    }
}
