package ixvelio.app.remove.screen.profilephoto

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Looper
import ixvelio.app.remove.StandInBackend
import navigation.ActivityIntents
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/** The passport screen with a photo shared into it, against the backend's stand-in server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfilePhotoActivityTest {
    private val context = RuntimeEnvironment.getApplication()
    @get:Rule
    val backend = StandInBackend()
    private val server = backend.server

    @Test
    fun aSharedPhotoBecomesThePassportPhotoAndRetryOpensThePicker() {
        // A white photo with a dark face in it.
        val bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        Canvas(bitmap).drawRect(30f, 20f, 70f, 80f, Paint().apply { color = Color.DKGRAY })
        val photo = File(context.cacheDir, "shared.png").apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        val intent = Intent(context, ProfilePhotoActivity::class.java).putExtra(Intent.EXTRA_STREAM, Uri.fromFile(photo))
        val activity = Robolectric.buildActivity(ProfilePhotoActivity::class.java, intent).setup().get()
        for (i in 0 until 100) {
            if (activity.viewModel.photo.value != null) break
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }

        // The backend's passport photo: the photo's centre crop in the passport's 35:45 ratio.
        assertEquals(0.77f, activity.viewModel.photo.value!!.aspectRatio!!, 0.01f)

        activity.binding.btnRetry.performClick()
        val picker = shadowOf(activity).nextStartedActivity
        assertEquals("passport_maker", picker.getStringExtra(ActivityIntents.EXTRA_SERVICE))
    }
}
