/*
 * Drives ImagePickerActivity under Robolectric against a fake MediaStore, DevicePhotos, which
 * serves PNGs written to the cache dir and is registered under MediaStore.AUTHORITY. Each test
 * opens the picker through openPicker, which waits until the first album's tiles are in the grid.
 * It then taps tiles, preview sheets or dialogs and reads what the picker started, returned or
 * finished with. Remote config defaults give remove-background a free size of 300, which decides
 * whether a pick is scaled down.
 */
package ixvelio.app.remove.screen.picker

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.View
import app.dailylimit.ConfirmDialog2
import app.dailylimit.ImagePreviewSheet
import android.content.pm.PackageManager
import android.provider.Settings
import com.facebook.internal.y_2
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import ixvelio.app.remove.R
import items.ImageModel
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity
import ixvelio.app.remove.screen.home.HomeComposeActivity
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import ixvelio.app.remove.screen.removebg.RemoveBackgroundActivity
import navigation.ActivityIntents
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImagePickerActivityTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun deviceWithPhotos() {
        // Photo 3 is the newest (added 300) and, at 800x400, the only one larger than the free
        // size; Camera holds ids 3 and 1, Screenshots only id 2.
        deviceWithPhotos(listOf(photo(3, "Camera", 800, 400), photo(2, "Screenshots", 100, 100), photo(1, "Camera", 100, 100)))
        // free_dimension 300 is the bound the remove-background pick is scaled to in the oversize
        // test.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf("REMOVE_BACKGROUND_CONFIG" to """{"free_dimension": 300, "premium_dimension": 600}""")
        )
    }

    @After
    fun stopDependencyInjection() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
        stopKoin()
    }

    private fun photo(id: Long, folder: String, width: Int, height: Int): Photo {
        val file = File(app.cacheDir, "device_$id.png")
        // A real PNG of the given size, so the picker decodes true dimensions from openFile.
        file.outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // DATE_ADDED is id times 100, so a higher id always means a newer photo: 300, 200, 100.
        return Photo(id, folder, id * 100, file)
    }

    private fun image(id: Long) = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)

    /** The picker as the home starts it for service, once its first album's images are in the grid. */
    private fun openPicker(service: String, caller: ComponentName? = null) = openPicker(ActivityIntents.createPickerIntent(app, service), caller)

    companion object {
        /** The picker as a screen starts it with intent (for caller's result when given), once its album of two photos is in the grid. */
        fun openPicker(intent: Intent, caller: ComponentName? = null): ImagePickerActivity {
            val controller = Robolectric.buildActivity(ImagePickerActivity::class.java, intent)
            // Set before setup() so the caller is known when the picker is created; with a caller
            // the picker hands its result back instead of starting the service screen.
            caller?.let { shadowOf(controller.get()).setCallingActivity(it) }
            val picker = controller.setup().get()
            // Three tiles are the camera plus the two Camera photos; the Screenshots photo belongs
            // to another album.
            waitFor { picker.binding!!.images.adapter!!.itemCount == 3 }
            return picker
        }

        fun waitFor(condition: () -> Boolean) {
            // Up to 500 rounds of 10 ms, about five seconds; each round runs whatever the main
            // looper has queued before checking, and an AssertionError ends the test when the
            // condition never holds.
            repeat(500) {
                shadowOf(Looper.getMainLooper()).idle()
                if (condition()) return
                Thread.sleep(10)
            }
            throw AssertionError("timed out")
        }

        /** Taps the grid's tile at position (0 is the camera). */
        fun tap(picker: ImagePickerActivity, position: Int) {
            val images = picker.binding!!.images
            // The RecyclerView creates view holders only after measure and layout; at 1080x1920
            // the first tiles are laid out, so findViewHolderForAdapterPosition finds them instead
            // of returning null.
            images.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            images.layout(0, 0, 1080, 1920)
            images.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        }

        /** Taps the grid's photo at position for enhance, in the standard quality; returns the screen the picker opens. */
        fun pickInStandardQuality(picker: ImagePickerActivity, position: Int): Intent {
            tap(picker, position)
            shadowOf(Looper.getMainLooper()).idle()
            // For enhance a tap opens this preview sheet instead of leaving the picker at once;
            // the sheet is found by its tag.
            val sheet = picker.supportFragmentManager.findFragmentByTag("ImagePreviewSheet") as ImagePreviewSheet
            sheet.requireView().findViewById<View>(R.id.tvStandardQuality)!!.performClick()
            waitFor { picker.isFinishing }
            return shadowOf(picker).nextStartedActivity.also { assertEquals(EnhanceImageActivity::class.java.name, it.component!!.className) }
        }

        /** A device whose MediaStore holds photos (readable by the app). */
        fun deviceWithPhotos(photos: List<Photo>) {
            // Granting READ_MEDIA_IMAGES lets the picker query at start without a permission
            // request; photos must be set before the provider is registered, since the provider
            // reads the shared list on each call.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
            DevicePhotos.photos = photos
            Robolectric.setupContentProvider(DevicePhotos::class.java, MediaStore.AUTHORITY)
        }
    }

    @Test
    fun theFirstAlbumsPhotosAreListedAfterTheCamera() {
        val picker = openPicker("remove_background")

        assertEquals("Camera", picker.binding!!.title.text.toString())
        val grid = picker.imagePickerController.adapter.copyOfModels
        // ImageModel tiles are compared by content URI, other tiles by class name: newest first,
        // and photo 2 is left out as it is in Screenshots.
        assertEquals(listOf("CameraModel", image(3), image(1)), grid.map { if (it is ImageModel) it.uri else it.javaClass.simpleName })
    }

    @Test
    fun pickingAPhotoOpensTheServiceWithIt() {
        val picker = openPicker("remove_background")

        // Position 1 is image(3), the newest photo, 800x400.
        tap(picker, 1)
        waitFor { picker.isFinishing }

        val started = shadowOf(picker).nextStartedActivity
        assertEquals(RemoveBackgroundActivity::class.java.name, started.component!!.className)
        assertTrue(started.getBooleanExtra("ARG_PICKER_IS_CLOSED", false))
        assertEquals(image(3).toString(), y_2.B(y_2.t(), "EDITING_PHOTO_URI"))
    }

    @Test
    fun aPhotoLargerThanTheFreeSizeIsScaledDownToItAndHandedBackForTheService() {
        val picker = openPicker("remove_background", ComponentName(app, HomeComposeActivity::class.java))

        tap(picker, 1)
        waitFor { picker.isFinishing }

        val processor = picker.viewModel.imageProcessor()
        // 800x400 has its longer side cut to 300, a factor of 0.375, so the height becomes 150 and
        // the 2:1 ratio holds.
        assertEquals(300 to 150, processor.getImageSize(Uri.fromFile(processor.defaultOptions())))
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals("remove_background", shadowOf(picker).resultIntent.getStringExtra("EXTRA_NEW_SERVICE"))
        // With a caller no screen is started; EXTRA_NEW_SERVICE in the result names the service
        // for the caller to open.
        assertNull(shadowOf(picker).nextStartedActivity)
    }

    @Test
    fun aCancelledPickReturnsToTheHome() {
        val picker = openPicker("remove_background")

        picker.binding!!.back.performClick()

        assertTrue(picker.isFinishing)
        assertNull(shadowOf(picker).nextStartedActivity)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).resultCode)
    }

    @Test
    fun theHighQualityOfAPreviewOpensThePremiumScreenForAUserWhoIsNotPremium() {
        val picker = openPicker("enhance_image")

        tap(picker, 1)
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = picker.supportFragmentManager.findFragmentByTag("ImagePreviewSheet") as ImagePreviewSheet
        sheet.requireView().findViewById<View>(R.id.tvHighQuality)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val premium = shadowOf(picker).nextStartedActivity
        assertEquals(PremiumPlanActivity::class.java.name, premium.component!!.className)
        // For a non-premium user the high-quality choice opens the premium screen tagged with this
        // source, and the picker stays open behind it.
        assertEquals("select_enhance_quality", premium.getStringExtra("source"))
        assertTrue(!picker.isFinishing)
    }

    data class Photo(val id: Long, val folder: String, val added: Long, val file: File)

    /** MediaStore's images as a device with these photos answers: rows newest first, and each photo's bytes. */
    class DevicePhotos : ContentProvider() {
        companion object {
            /**
             * Static because Robolectric instantiates the provider itself; tests and insert
             * replace the list rather than mutate it.
             */
            var photos: List<Photo> = emptyList()
        }

        override fun onCreate() = true

        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor {
            val cursor = MatrixCursor(arrayOf(MediaStore.MediaColumns._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.MediaColumns.DATE_ADDED))
            // A non-null selection is taken as a folder filter whose value is args[0]; rows keep
            // the list's order, so newest first depends on how deviceWithPhotos lists them.
            photos.filter { selection == null || it.folder == args!![0] }.forEach { cursor.addRow(arrayOf<Any>(it.id, it.folder, it.added)) }
            return cursor
        }

        /**
         * The photo is found by the id at the end of the URI; an unknown id makes first throw
         * NoSuchElementException.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(photos.first { it.id == ContentUris.parseId(uri) }.file, ParcelFileDescriptor.parseMode(mode))

        override fun getType(uri: Uri): String = "image/png"

        /** A saved photo joins the folder its RELATIVE_PATH ends in (listed last: its DATE_ADDED is 0). */
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            // With photos 3, 2 and 1 the new id is 4; maxOf needs at least one photo.
            val id = photos.maxOf { it.id } + 1
            // A RELATIVE_PATH of Pictures/Edits gives folder Edits; a missing one gives an empty
            // folder name.
            val folder = values?.getAsString(MediaStore.MediaColumns.RELATIVE_PATH).orEmpty().substringAfterLast('/')
            // For id 4 the bytes live in device_4.jpg in the cache dir, which openFile later opens
            // in whatever mode the caller asks.
            photos = photos + Photo(id, folder, 0, File(context!!.cacheDir, "device_$id.jpg"))
            return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
        }
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun refusedAccessToPhotosLeadsToTheAppSettings() {
        shadowOf(app).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val picker = Robolectric.buildActivity(ImagePickerActivity::class.java, ActivityIntents.createPickerIntent(app, "remove_object")).setup().get()
        // The picker asked for access during setup because the permission was denied; the request
        // carries the code to answer with.
        val request = shadowOf(picker).lastRequestedPermission
        @Suppress("DEPRECATION")
        picker.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()

        val popup = picker.supportFragmentManager.findFragmentByTag("ConfirmDialog2") as ConfirmDialog2
        popup.requireView().findViewById<View>(R.id.confirmButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(picker).nextStartedActivity.action)
        assertTrue(picker.isFinishing)
        assertNull(popup.dialog)
    }
}
