/*
 * Tests ProfilePhotoActivity end to end under Robolectric against the HTTP backend of the
 * StandInBackend rule. openWithSharedPhoto writes a white 100 x 100 PNG with a dark rectangle,
 * opens the screen with it as EXTRA_STREAM, and polls until the view model's photo Uri is no
 * longer the shared file, which marks the backend's result as arrived. The tests then check the
 * shown image against the decoded result file, the frame's ratio after another size is chosen, and
 * the daily limit sheet after three saves. A final test retries through ImagePickerActivityTest's
 * picker helpers to swap in a second device photo.
 */
package ixvelio.app.remove.screen.profilephoto

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Looper
import android.view.View
import app.base.updateSaveCounter
import app.dailylimit.DailyLimitBottomSheet
import ixvelio.app.remove.StandInBackend
import ixvelio.app.remove.idleUntil
import ixvelio.app.remove.screen.picker.ImagePickerActivityTest
import kotlinx.coroutines.runBlocking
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

    /** Opens the screen with a white photo with a dark face in it, shared in, and waits for the backend's photo to replace it. */
    private fun openWithSharedPhoto(): ProfilePhotoActivity {
        // The rectangle spans x 30..70 and y 20..80, around the centre, so a centre crop keeps it.
        val bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        Canvas(bitmap).drawRect(30f, 20f, 70f, 80f, Paint().apply { color = Color.DKGRAY })
        val photo = File(context.cacheDir, "shared.png").apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        // The photo reaches the screen through EXTRA_STREAM as a file Uri.
        val intent = Intent(context, ProfilePhotoActivity::class.java).putExtra(Intent.EXTRA_STREAM, Uri.fromFile(photo))
        val activity = Robolectric.buildActivity(ProfilePhotoActivity::class.java, intent).setup().get()
        // At most 100 rounds of 100 ms, about ten seconds. Each round sleeps the test thread, so
        // background work can run, and advances the main looper by the same time. If the photo
        // never changes, the loop simply ends and the asserts below fail.
        for (i in 0 until 100) {
            // A null Uri, or the shared file's own Uri, means the backend's photo is not in place
            // yet.
            if (activity.viewModel.photo.value?.uri.let { it != null && it != Uri.fromFile(photo) }) break
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        // Runs whatever the final update posted to the main thread before the activity is handed
        // back.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun aSharedPhotoBecomesThePassportPhotoAndRetryOpensThePicker() {
        val activity = openWithSharedPhoto()

        // The backend's passport photo (the photo's centre crop in the passport's 35:45 ratio) is the one shown.
        val made = activity.viewModel.photo.value!!
        // 35 / 45 is about 0.778, which lies within 0.01 of 0.77.
        assertEquals(0.77f, made.aspectRatio!!, 0.01f)
        val shown = activity.binding.imProfile.drawable
        val file = BitmapFactory.decodeFile(made.uri.path)
        // The drawable's intrinsic size must equal the decoded file's size, which ties the
        // displayed image to that file.
        assertEquals(listOf(file.width, file.height), listOf(shown.intrinsicWidth, shown.intrinsicHeight))

        activity.binding.btnRetry.performClick()
        val picker = shadowOf(activity).nextStartedActivity
        // Retry opens the picker for the passport_maker service, read back from EXTRA_SERVICE.
        assertEquals("passport_maker", picker.getStringExtra(ActivityIntents.EXTRA_SERVICE))
    }

    @Test
    fun anotherSizeFramesThePhotoInThatSizesRatio() {
        val activity = openWithSharedPhoto()

        activity.binding.ratioList.getChildAt(1).performClick() // 2 x 2 inch
        // One second of main looper time lets the frame take its new ratio before it is measured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val frame = activity.binding.imBackground
        // A 2 x 2 inch size is square, so width over height must be 1.
        assertEquals(1f, frame.width.toFloat() / frame.height, 0.01f)
    }

    @Test
    fun savingWithTodaysFreePhotosUsedShowsTheDailyLimitSheet() {
        val activity = openWithSharedPhoto()
        // Three passport_maker saves, each finished in its own runBlocking before the next one
        // starts.
        repeat(3) { runBlocking { activity.viewModel.updateSaveCounter("passport_maker") } }
        shadowOf(Looper.getMainLooper()).idle()

        activity.binding.btnSave.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val sheet = activity.supportFragmentManager.fragments.single { it is DailyLimitBottomSheet } as DailyLimitBottomSheet
        assertEquals("passport_maker", sheet.getService())
        // No insert reached the content resolver, so nothing was written to the gallery.
        assertEquals(0, shadowOf(context.contentResolver).insertStatements.size)
    }

    /** A white 90 x 120 photo in the device's Camera folder, with a dark face in it or plain. */
    private fun devicePhoto(id: Long, face: Boolean): ImagePickerActivityTest.Photo {
        // 90 x 120 is a 3:4 portrait; the face rectangle spans x 30..60 and y 20..100.
        val bitmap = Bitmap.createBitmap(90, 120, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        if (face) Canvas(bitmap).drawRect(30f, 20f, 60f, 100f, Paint().apply { color = Color.DKGRAY })
        val file = File(context.cacheDir, "device_$id.png").apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        // The third value is id * 100: 200 for the face photo and 100 for the plain one. The taps
        // below find the face photo at position 1 and the plain photo at position 2.
        return ImagePickerActivityTest.Photo(id, "Camera", id * 100, file)
    }

    @Test
    fun afterNoFaceWasFoundRetryingWithAnotherPhotoShowsItsPassportPhoto() {
        ImagePickerActivityTest.deviceWithPhotos(listOf(devicePhoto(2, face = true), devicePhoto(1, face = false)))
        val picker = ImagePickerActivityTest.openPicker(ActivityIntents.createPickerIntent(context, "passport_maker"))
        ImagePickerActivityTest.tap(picker, 2) // the plain photo
        // Waiting until the picker finishes ensures its started intent is in place before it is
        // read.
        ImagePickerActivityTest.waitFor { picker.isFinishing }
        // The intent the picker started is replayed to build the passport screen.
        val activity = Robolectric.buildActivity(ProfilePhotoActivity::class.java, shadowOf(picker).nextStartedActivity).setup().get()
        // The plain photo has no face, so the screen must end up showing its retry layout.
        idleUntil("no face found") { activity.binding.retryLayout.visibility == View.VISIBLE }
        val plain = activity.viewModel.photo.value!!

        activity.binding.btnRetry.performClick()
        // This time retry starts the picker for a result; that intent opens the second picker with
        // the passport screen's component as its caller.
        val pickerForResult = shadowOf(activity).nextStartedActivityForResult
        val retry = ImagePickerActivityTest.openPicker(pickerForResult.intent, activity.componentName)
        ImagePickerActivityTest.tap(retry, 1) // the portrait
        ImagePickerActivityTest.waitFor { retry.isFinishing }
        // receiveResult hands the second picker's result code and data back to the passport
        // screen.
        shadowOf(activity).receiveResult(pickerForResult.intent, shadowOf(retry).resultCode, shadowOf(retry).resultIntent)
        // The comparison is against the plain photo's value, so any new photo value ends the wait.
        idleUntil("the new passport photo") { activity.viewModel.photo.value != plain }

        // The portrait's passport photo (its centre crop in the 35:45 ratio, 90 x 115) is the one shown.
        val made = activity.viewModel.photo.value!!
        val file = BitmapFactory.decodeFile(made.uri.path)
        // At 35:45 a 90 px width gives 90 * 45 / 35 = 115.7, which becomes 115 px of height.
        assertEquals(listOf(90, 115), listOf(file.width, file.height))
        val shown = activity.binding.imProfile.drawable
        assertEquals(listOf(file.width, file.height), listOf(shown.intrinsicWidth, shown.intrinsicHeight))
    }
}
