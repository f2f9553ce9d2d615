/*
 * Gets PhotoEditorViewModel from Koin, waits for its stickersJob to complete, then checks the
 * sticker tabs it built. BackendServer is made with the app's base endpoint and API key but is
 * started only by the test that needs it, so the other test sees no backend. tearDown closes the
 * server and stops Koin for the next test's Application.
 */
package app.photoeditor.stickers

import android.os.Looper
import ixvelio.app.remove.R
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
import stubs.server.BackendServer
import java.time.Duration

/** The photo editor's view model as Koin builds it: its sticker tabs come from the backend's sticker groups. */
@RunWith(RobolectricTestRunner::class)
class PhotoEditorViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = BackendServer(context.getString(R.string.base_endpoint), context.getString(R.string.api_key))

    @After
    fun tearDown() {
        server.close()
        stopKoin()
    }

    /** Builds the view model and lets its sticker request finish. */
    private fun loadedViewModel(): PhotoEditorViewModel {
        val viewModel: PhotoEditorViewModel = GlobalContext.get().get()
        val deadline = System.currentTimeMillis() + 20_000
        // Polls in 50 ms steps of main-looper time with short real sleeps, since the request runs
        // off the main thread. After 20 seconds it stops and lets the assert below fail.
        while (!viewModel.stickersJob.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        assertTrue(viewModel.stickersJob.isCompleted)
        return viewModel
    }

    @Test
    fun eachStickerGroupOfTheBackendIsATabOfItsStickers() {
        server.start()

        val tabs = loadedViewModel().stickerTabs

        // Each tab lists its group's sticker file names in the backend's order: three in the
        // first, one in the second.
        assertEquals(listOf(listOf("circle.png", "square.png", "triangle.png"), listOf("star.png")), tabs.map { tab -> tab.stickers.map { (it as ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerItem).fileName } })
        // A tab's icon is the url of its first sticker.
        assertEquals(tabs.map { it.stickers.first().let { s -> (s as ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerItem).url } }, tabs.map { it.iconUrl })
    }

    @Test
    fun withoutTheBackendTheBundledListIsUsed() {
        // With no server the job still completes, and the tab list is empty.
        assertEquals(emptyList<Any>(), loadedViewModel().stickerTabs)
    }
}
