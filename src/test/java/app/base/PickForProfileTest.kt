/*
 * Runs PickForProfile on a readable 60 by 80 PNG and on a file that does not exist. It checks, for
 * each, the events the view model sends and their order.
 */
package app.base

import android.graphics.Bitmap
import android.net.Uri
import app.base.event.PickProcessEvent
import ixvelio.app.remove.screen.profilephoto.ProfilePhotoViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PickForProfileTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun stopDependencyInjection() = stopKoin()

    /**
     * tryReceive never waits, so this drains only the events already sent, keeps their order, and
     * leaves the channel empty for the next check.
     */
    private fun BaseViewModel.events() = generateSequence { actionChannel.tryReceive().getOrNull() }.toList()

    @Test
    fun aPickedPhotoIsPreparedForThePassportScreenAndAnUnreadableOneFails() = runBlocking {
        val viewModel = GlobalContext.get().get<ProfilePhotoViewModel>()
        val photo = File(context.cacheDir, "picked.png")
        photo.outputStream().use { Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }

        PickForProfile(viewModel, Uri.fromFile(photo)).run()
        assertEquals(listOf(PickProcessEvent.ProcessingPickImage, PickProcessEvent.ProcessPickProfilePhoto), viewModel.events())

        // gone.png is never written, so reading it fails after the processing event has been sent.
        PickForProfile(viewModel, Uri.fromFile(File(context.cacheDir, "gone.png"))).run()
        assertEquals(listOf(PickProcessEvent.ProcessingPickImage, PickProcessEvent.ProcessPickFailed), viewModel.events())
    }
}
