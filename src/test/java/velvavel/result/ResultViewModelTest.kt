/*
 * Runs the onboarding result's save through a ResultViewModel that Koin builds. The test puts a
 * blue after-image into uiState, launches LoadingStateUpdater in the view model's scope, and
 * advances the main looper for up to 10 s until showSavedMessage is set. It then takes the last
 * row of MediaStore's external images and decodes it to check its size.
 */
package velvavel.result

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import android.provider.MediaStore
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** The onboarding result's save, through the view model as Koin builds it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ResultViewModelTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Each test's new Application starts Koin again, so it is stopped after every test.
     */
    @After
    fun stopDependencyInjection() = stopKoin()

    @Test
    fun savingWritesTheAfterImageToTheGalleryThenShowsTheSavedMessage() {
        val viewModel: ResultViewModel = GlobalContext.get().get()
        val after = Bitmap.createBitmap(24, 16, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        // The after bitmap goes in as the second argument; the first is null.
        viewModel.uiState.value = UiState(null, after, false)

        // Starts the save by launching LoadingStateUpdater in viewModelScope; its work resumes on
        // the main looper, which the loop below advances.
        viewModel.viewModelScope.launch(block = LoadingStateUpdater(viewModel))
        val end = System.currentTimeMillis() + 10_000
        while (!viewModel.uiState.value.showSavedMessage && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }

        assertTrue(viewModel.uiState.value.showSavedMessage)
        // moveToLast takes the last row as the image just saved; on an empty result getLong would
        // throw.
        val uri = context.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Images.Media._ID), null, null, null)!!
            .use { it.moveToLast(); android.content.ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, it.getLong(0)) }
        val saved = context.contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it) }
        // The gallery copy keeps the after image's 24x16.
        assertEquals(24 to 16, saved.width to saved.height)
    }
}
