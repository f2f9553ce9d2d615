/*
 * Helpers for tests that start a service the way the app does. pickPhotoAndOpen first writes a red
 * JPEG where ImageProcessor keeps its input image. Only then does it call openService on a
 * BaseActivity, so the service sees a picked photo. idleUntil lets background work and main-looper
 * posts advance together until a condition holds.
 */
package ixvelio.app.remove

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import app.base.BaseActivity
import app.remove.erase.ImageProcessor
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A screen that opens services as the app's screens do. */
class ServiceHost : BaseActivity()

/** Picks a red 40x30 photo (the picker leaves it as the input image) and returns the intent openService starts. */
fun pickPhotoAndOpen(service: String): Intent {
    /**
     * setup takes the host activity through create, start and resume, so openService runs on a
     * live screen.
     */
    val host = Robolectric.buildActivity(ServiceHost::class.java).setup().get()
    /**
     * Writes the photo as a JPEG at quality 100 into inputImageFile. This must finish before
     * openService, because the service starts from that file.
     */
    Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.let { photo ->
        GlobalContext.get().get<ImageProcessor>().inputImageFile().outputStream().use { photo.compress(Bitmap.CompressFormat.JPEG, 100, it) }
    }
    host.openService(service)
    /**
     * nextStartedActivity removes the intent from the shadow's queue, so a second call returns the
     * next one or null.
     */
    return shadowOf(host).nextStartedActivity
}

/** Runs the main looper until done, failing after 20 s. */
fun idleUntil(what: String, done: () -> Boolean) {
    // The deadline is 20 000 ms of wall-clock time, checked before each round.
    val end = System.currentTimeMillis() + 20_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        // Each round sleeps 20 ms of real time so background threads can run, then advances the
        // main looper by 20 ms so its posts and delays fire.
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }
}
