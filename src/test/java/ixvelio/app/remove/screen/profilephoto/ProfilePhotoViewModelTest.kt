package ixvelio.app.remove.screen.profilephoto

import ixvelio.app.remove.useDeviceTime
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.util.Base64
import ixvelio.app.remove.R
import ixvelio.app.remove.data.ProfilePhotoConfig.ProfilePhotoRatio
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ui.state.ErrorState
import ui.state.ErrorType
import ui.state.PlainState
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.util.concurrent.ConcurrentLinkedQueue

/** The passport photo view model as Koin builds it, against a local backend on the app's base endpoint. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfilePhotoViewModelTest {
    private val server = MockWebServer()
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Answers are served in order, one per passport call; once the queue is empty the dispatcher
     * falls back to 404.
     */
    private val passportPhotos = ConcurrentLinkedQueue<MockResponse>()
    /**
     * Every passport request is kept here for inspecting the multipart upload.
     */
    private val passportRequests = ConcurrentLinkedQueue<RecordedRequest>()
    /**
     * Receives the bytes written to gallery image 1.
     */
    private val gallery = ByteArrayOutputStream()
    /**
     * 3.5 x 4.5 cm is the print size passed to processPhoto.
     */
    private val passportSize = ProfilePhotoRatio("3.5", "4.5", "cm")


    @Before
    fun setUp() {
        useDeviceTime()
        // Only the passport call is answered; the app's own start-up calls reach the same port and get 404.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Any path other than the passport call gets 404 and is not recorded.
                if (request.path != "/api/passport-photo") return MockResponse().setResponseCode(404)
                passportRequests.add(request)
                return passportPhotos.poll() ?: MockResponse().setResponseCode(404)
            }
        }
        // Port 8080 on loopback is fixed, so the test cannot run while another server holds that
        // port.
        server.start(InetAddress.getByName("127.0.0.1"), 8080)
        // The gallery's first new image is .../images/media/1; its bytes are kept here.
        shadowOf(context.contentResolver).setNextDatabaseIdForInserts(1)
        shadowOf(context.contentResolver)
            .registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), gallery)
    }

    @After
    fun tearDown() {
        // Shutting the server down frees port 8080 for the next test.
        server.shutdown()
        stopKoin()
    }

    /**
     * PNG is lossless, so the quality argument has no effect.
     */
    private fun png(width: Int, height: Int, color: Int): ByteArray {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    }

    /**
     * Wraps the given base64 text as output_image in a JSON body; the no-face test passes an empty
     * string.
     */
    private fun backendAnswers(outputImage: String) =
        passportPhotos.add(MockResponse().setBody("""{"output_image":"$outputImage"}"""))

    private fun pickedPhoto(): ProfilePhotoViewModel {
        val picked = File(context.cacheDir, "picked.png").apply { writeBytes(png(40, 40, Color.BLUE)) }
        // originUri must be set before processImage, and the upload is expected to carry this
        // file.
        return GlobalContext.get().get<ProfilePhotoViewModel>().apply { originUri = Uri.fromFile(picked) }
    }

    /** Runs the main thread until done, while the backend and the file work answer on their own threads. */
    private fun waitFor(done: () -> Boolean) {
        // Ten seconds at most, checked between rounds; on timeout, check throws
        // IllegalStateException with "timed out".
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            // Sleeping between looper runs lets the server and file threads make progress.
            Thread.sleep(10)
        }
    }

    private fun madePhoto(width: Int, height: Int): ProfilePhotoViewModel {
        // NO_WRAP keeps the base64 text on one line inside the JSON string.
        backendAnswers(Base64.encodeToString(png(width, height, Color.GREEN), Base64.NO_WRAP))
        return pickedPhoto().apply {
            processImage()
            waitFor { photo.value != null }
        }
    }

    @Test
    fun thePickedPhotoComesBackFromTheBackendAsThePassportPhoto() {
        // A 30 x 40 result gives the 0.75 aspect ratio checked below.
        val viewModel = madePhoto(30, 40)

        val upload = passportRequests.single().body.readByteArray()
        // The multipart part must be named input_image and carry the picked file's name.
        assertTrue(String(upload).contains("""name="input_image"; filename="picked.png""""))
        // ISO-8859-1 maps each byte to one char, so the raw PNG bytes survive the conversion to
        // String and can be found in the body.
        assertTrue(String(upload, Charsets.ISO_8859_1).contains(String(png(40, 40, Color.BLUE), Charsets.ISO_8859_1)))
        val shown = viewModel.photo.value!!
        val photo = BitmapFactory.decodeFile(shown.uri.path)
        // Pixel (15, 20) is the centre of the 30 x 40 green image.
        assertEquals(listOf(30, 40, Color.GREEN), listOf(photo.width, photo.height, photo.getPixel(15, 20)))
        assertEquals(0.75f, shown.aspectRatio)
        waitFor { viewModel.screenState.value == PlainState.DEFAULT }
        assertFalse(viewModel.isReady.value)
    }

    @Test
    fun theSavedPrintIsThePhotoOnItsBottomEdgeOverTheChosenColourAtThePrintSize() {
        // A square result shows the fit: at 413 px wide it is 413 px tall, so with BOTTOM
        // alignment it leaves 531 - 413 = 118 px of colour above it.
        val viewModel = madePhoto(30, 30)

        viewModel.processPhoto(FaceItemsState("#FF0000", passportSize, Alignment.BOTTOM), SingleFaceState.SAVE)
        waitFor { viewModel.shareState.value.state == SingleFaceState.SAVE }

        // 3.5 x 4.5 cm at 118 px per cm; the square photo fills the width and leaves the top of the frame red.
        val print = gallery.toByteArray().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        // 3.5 * 118 = 413 and 4.5 * 118 = 531.
        assertEquals(listOf(413, 531), listOf(print.width, print.height))
        // y 20 lies in the top 118 px of colour, so it is red; y 510 lies inside the photo, so it
        // is green.
        assertEquals(Color.RED, closest(print.getPixel(206, 20)))
        assertEquals(Color.GREEN, closest(print.getPixel(206, 510)))
        val saved = viewModel.shareState.value.image!!.uri
        // The saved Uri is gallery row 1, the id set in setUp.
        assertEquals(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), saved)
    }

    /** The nearest of red, green and blue, as a JPEG keeps colours only nearly. */
    private fun closest(pixel: Int) = listOf(Color.RED, Color.GREEN, Color.BLUE).minBy {
        // Sums the absolute channel differences and picks the candidate with the smallest sum: for
        // a JPEG pixel of (250, 5, 3), red scores 5 + 5 + 3 = 13 and wins.
        Math.abs(Color.red(it) - Color.red(pixel)) + Math.abs(Color.green(it) - Color.green(pixel)) +
            Math.abs(Color.blue(it) - Color.blue(pixel))
    }

    @Test
    fun aPrintAlreadySavedIsSharedWithoutSavingItAgain() {
        val viewModel = madePhoto(30, 40)
        val red = FaceItemsState("#FF0000", passportSize, Alignment.BOTTOM)
        viewModel.processPhoto(red, SingleFaceState.SAVE)
        waitFor { viewModel.shareState.value.state == SingleFaceState.SAVE }
        val saved = viewModel.shareState.value.image
        viewModel.onActionHandled()

        viewModel.sharePhoto(red)
        // Sharing with the same colour, size and alignment reuses the saved image at once, with no
        // waiting.
        assertEquals(FaceSelectionState(red, saved, SingleFaceState.SHARE), viewModel.shareState.value)
        // A changed colour needs a new print, so the state is awaited.
        viewModel.sharePhoto(red.copy(colorHex = "#FFFFFF"))
        waitFor { viewModel.shareState.value.photoInfo?.colorHex == "#FFFFFF" }
        assertEquals(SingleFaceState.SHARE, viewModel.shareState.value.state)
        // Two inserts in all: the first save and the print for #FFFFFF; sharing red again added
        // none.
        assertEquals(2, shadowOf(context.contentResolver).insertStatements.size)
    }

    @Test
    fun aPhotoWithoutAFaceAsksForAnotherPhoto() {
        // An empty output_image must lead to the no-detected-faces error.
        backendAnswers("")
        val viewModel = pickedPhoto()

        viewModel.processImage()
        // isReady turning true marks the end of processing, whether or not a photo came out.
        waitFor { viewModel.isReady.value }

        val error = viewModel.actionChannel.tryReceive().getOrNull() as ErrorState
        assertEquals(ErrorType.API, error.errorType)
        assertEquals(context.getString(R.string.popup_passport_maker_no_detected_faces_body), error.message)
        assertNull(viewModel.photo.value)
    }

    @Test
    fun aFailedCallOffersToTryAgain() {
        // A server error 500 must end in the same API error type, without a photo.
        passportPhotos.add(MockResponse().setResponseCode(500))
        val viewModel = pickedPhoto()

        viewModel.processImage()
        waitFor { viewModel.isReady.value }

        assertEquals(ErrorType.API, (viewModel.actionChannel.tryReceive().getOrNull() as ErrorState).errorType)
        assertNull(viewModel.photo.value)
    }
}
