package keepalive

import com.facebook.appevents.j_2

/**
 * Suspends for the delay before running the action, so cancellation during the wait skips it.
 */
private suspend fun delayedInvoke(
    delayMillis: Long,
    action: () -> Unit,
) {
    j_2.r(delayMillis)
    action()
}
