/*
 * Stand-in for Firebase Performance Monitoring's Trace (firebase-perf, not served by Maven Central): a named span
 * with start and stop times and its metrics, kept in memory.
 */
package com.google.firebase.perf.metrics;

import java.util.HashMap;
import java.util.Map;

public class Trace {
    private final String name;
    private final Map<String, Long> metrics = new HashMap<>();
    private long startNanos = -1;
    private long stopNanos = -1;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        startNanos = System.nanoTime();
    }

    public void stop() {
        if (startNanos >= 0 && stopNanos < 0) stopNanos = System.nanoTime();
    }

    /**
     * No name checks and no getLongMetric here, unlike the SDK's Trace.
     */
    public void putMetric(String metricName, long value) {
        metrics.put(metricName, value);
    }
}
