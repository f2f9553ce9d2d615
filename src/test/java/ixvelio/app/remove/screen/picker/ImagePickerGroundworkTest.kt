/*
 * Drives the image picker's view model, resolved from Koin under Robolectric, through the pick
 * handlers and the album and paging queries. Each pick test writes a PNG to the cache and runs a
 * handler such as PickForRemoveBackground to completion with runBlocking. It then drains the view
 * model's actionChannel to check the emitted events, and asks the view model's image processor for
 * the size of the file at its defaultOptions() path. Size limits come from Remote Config defaults,
 * which are cleared after every test together with Koin. The album tests register a MediaStore
 * provider that answers four fixed rows, one of them without an id.
 */
package ixvelio.app.remove.screen.picker

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import app.base.PickForObjectRemoval
import app.base.PickForProfile
import app.base.PickForRemoveBackground
import com.facebook.internal.y_2
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import androidx.paging.PagingSource
import gallery.Album
import gallery.AlbumImagePagingSource
import gallerymodel.GalleryImage
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import app.base.event.PickProcessEvent
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImagePickerGroundworkTest {

    // Koin is started once per process by the Application, and each test gets a new Application.
    @After
    fun stopDependencyInjection() {
        // Empties the defaults that removeBackgroundDimensions may have set on the shared Remote
        // Config instance, so a later test starts without the 300 and 600 limits.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
        stopKoin()
    }

    /**
     * Resolves the view model from the global Koin container started for this test's Application.
     */
    private fun viewModel(): ImagePickerViewModel = GlobalContext.get().get()

    private fun photo(width: Int, height: Int): Uri {
        // Every call writes the same cache file name, so a second call in one test replaces the
        // first photo on disk.
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "photo.png")
        // A blank bitmap is enough because only dimensions are checked; PNG is lossless, so the
        // quality of 100 has no effect.
        file.outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /**
     * Collects every event queued so far without suspending: tryReceive fails once the channel is
     * empty, getOrNull turns that into null, and generateSequence stops at the first null, so
     * events sent after this call are not seen.
     */
    private fun events(viewModel: ImagePickerViewModel): List<Any> =
        generateSequence { viewModel.actionChannel.tryReceive().getOrNull() }.toList()

    /**
     * Returns width to height of the file the image processor keeps at its defaultOptions() path,
     * as the expected 300 to 150 for an 800 x 400 photo shows.
     */
    private fun processedSize(viewModel: ImagePickerViewModel): Pair<Int, Int>? =
        viewModel.imageProcessor().let { it.getImageSize(Uri.fromFile(it.defaultOptions())) }

    /**
     * Free users get 300 px and premium users 600 px under REMOVE_BACKGROUND_CONFIG; the expected
     * sizes in the first two tests follow from these two numbers.
     */
    private fun removeBackgroundDimensions() = FirebaseRemoteConfig.getInstance().setDefaultsAsync(
        mapOf("REMOVE_BACKGROUND_CONFIG" to """{"free_dimension": 300, "premium_dimension": 600}""")
    )

    @Test
    fun aPhotoLargerThanTheFreeSizeIsScaledDownToIt() {
        // The defaults are set before the view model is resolved, so whatever reads them during
        // the pick already finds them.
        removeBackgroundDimensions()
        val viewModel = viewModel()
        val uri = photo(800, 400)

        runBlocking { PickForRemoveBackground(viewModel, uri).run() }

        // The list must hold exactly these two events in this order: processing first, then done.
        assertEquals(listOf(PickProcessEvent.ProcessingPickImage, PickProcessEvent.ProcessPickRemoveBackgroundDone), events(viewModel))
        // 800 x 400 against the 300 limit: the longer side becomes 300 and the height follows the
        // 2:1 ratio, 400 * 300 / 800 = 150.
        assertEquals(300 to 150, processedSize(viewModel))
        assertEquals(uri.toString(), y_2.B(y_2.t(), "EDITING_PHOTO_URI"))
    }

    @Test
    fun aPremiumUserGetsThePremiumSize() {
        removeBackgroundDimensions()
        y_2.V(y_2.t(), "IS_PREMIUM", true)
        val viewModel = viewModel()

        runBlocking { PickForRemoveBackground(viewModel, photo(800, 400)).run() }

        // The same photo against the premium limit of 600 becomes 600 x 300 by the same ratio.
        assertEquals(600 to 300, processedSize(viewModel))
    }

    @Test
    fun aPhotoSmallerThanTheServiceSizeKeepsItsSize() {
        // No Remote Config defaults are set here, and the 800 x 400 photo is expected to come
        // through the profile pick unchanged.
        val viewModel = viewModel()

        runBlocking { PickForProfile(viewModel, photo(800, 400)).run() }

        assertEquals(listOf(PickProcessEvent.ProcessingPickImage, PickProcessEvent.ProcessPickProfilePhoto), events(viewModel))
        assertEquals(800 to 400, processedSize(viewModel))
    }

    @Test
    fun aPickThatIsNoImageFails() {
        val viewModel = viewModel()
        // A text file is picked as if it were a photo; the handler must still emit the processing
        // event and then end with the failure event.
        val file = File(viewModel.context.cacheDir, "notes.txt").apply { writeText("not a photo") }

        runBlocking { PickForObjectRemoval(viewModel, Uri.fromFile(file)).run() }

        assertEquals(listOf(PickProcessEvent.ProcessingPickImage, PickProcessEvent.ProcessPickFailed), events(viewModel))
    }

    @Test
    fun albumsAreTheMediaStoreFoldersAndTheFirstIsSelected() {
        // Registering under MediaStore.AUTHORITY sends content resolver queries for media to
        // MediaStoreImages.
        Robolectric.setupContentProvider(MediaStoreImages::class.java, MediaStore.AUTHORITY)
        val viewModel = viewModel()

        // loadAlbums gets the runBlocking scope, so any coroutines it launches there finish before
        // runBlocking returns.
        runBlocking { viewModel.loadAlbums(this) }

        // Rows come newest first: the folder of the newest photo leads, each album shows its newest photo; a row
        // without an id is skipped.
        val camera = Album("Camera", "Camera", 2, image(3))
        // Camera counts 2 because of its three rows only ids 3 and 1 are kept; Screenshots has one
        // row, id 2.
        val screenshots = Album("Screenshots", "Screenshots", 1, image(2))
        // Camera is also the selected album, being first in the list.
        assertEquals(ImagePickerUiModel(listOf(camera, screenshots), camera), viewModel.uiState.value)
    }

    @Test
    fun anAlbumsImagesComeNewestFirstAPageAtATime() {
        Robolectric.setupContentProvider(MediaStoreImages::class.java, MediaStore.AUTHORITY)
        // The bucket name "Camera" becomes the selection argument that the provider filters on.
        val source = AlbumImagePagingSource(viewModel().repository, "Camera")

        // A load size of 2 reads the first two Camera rows, id 3 and the id-less one, yet the page
        // holds one image: id 3 with its DATE_ADDED of 300.
        val first = runBlocking { source.load(PagingSource.LoadParams.Refresh(null, 2, false)) } as PagingSource.LoadResult.Page
        // The second row has no id: it is left out, and the next page starts after it.
        assertEquals(listOf(GalleryImage("Camera", image(3), 300)), first.data)
        // Appending from nextKey reads the remaining Camera row, id 1, whose DATE_ADDED is 100.
        val second = runBlocking { source.load(PagingSource.LoadParams.Append(first.nextKey!!, 2, false)) } as PagingSource.LoadResult.Page
        assertEquals(listOf(GalleryImage("Camera", image(1), 100)), second.data)
        // No Camera rows are left after id 1, so the source reports the end with a null key.
        assertNull(second.nextKey)
    }

    /**
     * Builds the content Uri that the gallery code is expected to make from a row's _ID.
     */
    private fun image(id: Long) = Uri.parse("content://media/external/images/media/$id")

    /** MediaStore's images table as a device with three photos in two folders answers it. */
    class MediaStoreImages : ContentProvider() {
        override fun onCreate() = true

        // Ignores uri, projection and sortOrder and always answers the same three columns; only
        // whether a selection is given matters, and when it is, args[0] is taken as the bucket
        // name, so args must be present.
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor {
            val cursor = MatrixCursor(arrayOf(MediaStore.MediaColumns._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.MediaColumns.DATE_ADDED))
            // MediaStore answers rows newest first; a folder's images are those whose bucket is the one asked for.
            listOf(arrayOf<Any?>(3L, "Camera", 300L), arrayOf<Any?>(null, "Camera", 250L), arrayOf<Any?>(2L, "Screenshots", 200L), arrayOf<Any?>(1L, "Camera", 100L))
                .filter { selection == null || it[1] == args!![0] }
                .forEach(cursor::addRow)
            return cursor
        }

        // Writes are not supported: they return null or zero.
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }
}
