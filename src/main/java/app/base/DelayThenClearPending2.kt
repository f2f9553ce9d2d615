/*
 * Suspends the calling coroutine for 200 milliseconds; cancellation aborts the wait.
 */
package app.base

import kotlinx.coroutines.delay

suspend fun BaseActivity.delayThenClearPending2() {
    delay(200)
}
