package clock

import com.lyft.kronos.KronosClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import splash.mainDispatcherCoroutine

/**
 * Starts the app's session: counts it and records when the app was opened. Also the app's network time (NTP, through
 * timeSource), which the access tokens' expiry is reckoned in.
 */
class Clock(@JvmField val timeSource: KronosClock, private val scope: CoroutineScope = CoroutineScope(SupervisorJob())) {
    fun start() {
        scope.launch { mainDispatcherCoroutine() }
    }

    /** The network time in milliseconds, or null until timeSource has synced. */
    fun now(): Long? = timeSource.getCurrentNtpTimeMs()
}
