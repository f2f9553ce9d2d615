/*
 * Swaps the app's Clock for one built on the device's own time. The Clock's network time then
 * answers at once from System.currentTimeMillis, and sync reports success without any request.
 */
package ixvelio.app.remove

import clock.Clock
import com.lyft.kronos.KronosClock
import com.lyft.kronos.KronosTime
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module

/** Gives the app a Clock whose network time is the device's, so that no test waits on an NTP server. */
fun useDeviceTime() = loadKoinModules(module { single { Clock(deviceTime) } })

/**
 * Every time reading comes from System.currentTimeMillis. The current time pairs it with 0L, which
 * KronosTime takes as its second value.
 */
private val deviceTime = object : KronosClock {
    override fun getCurrentNtpTimeMs(): Long = System.currentTimeMillis()
    override fun getCurrentTimeMs(): Long = System.currentTimeMillis()
    override fun getCurrentTime() = KronosTime(System.currentTimeMillis(), 0L)
    // Elapsed time is always 0, and sync always returns true at once. Nothing ever goes through a
    // network time source.
    override fun getElapsedTimeMs(): Long = 0L
    override fun sync() = true
    override fun syncInBackground() {}
    override fun shutdown() {}
}
