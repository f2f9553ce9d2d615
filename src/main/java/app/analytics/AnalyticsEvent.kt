/*
 * Wraps a Firebase Analytics logEvent call as a () -> Unit callback; each invocation logs once
 * more, so invoking it twice logs two events.
 */
package app.analytics

import android.os.Bundle
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

/**
 * An analytics event a message logs when it is shown or closed (missing from the tree; written from MessageConfig,
 * SnackBar and their callers): invoking it logs the named event without parameters.
 */
class AnalyticsEvent(val name: String) : () -> Unit {
    override fun invoke() {
        Firebase.analytics.logEvent(name, Bundle())
    }
}
