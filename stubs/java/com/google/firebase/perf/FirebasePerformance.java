/*
 * Stand-in for Firebase Performance Monitoring (firebase-perf, not served by Maven Central): the entry point the app
 * creates its custom traces from. No traces are sent anywhere; each trace keeps its own timing and metrics.
 */
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

public class FirebasePerformance {
    private static final FirebasePerformance INSTANCE = new FirebasePerformance();

    public static FirebasePerformance getInstance() {
        return INSTANCE;
    }

    public Trace newTrace(String traceName) {
        return new Trace(traceName);
    }
}
