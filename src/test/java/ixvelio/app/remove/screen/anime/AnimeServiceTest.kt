package ixvelio.app.remove.screen.anime

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import anime.result.ui.AnimeImageResultFragment
import anime.result.ui.AnimeVideoResultFragment
import android.os.Looper
import app.base.updateSaveCounter
import app.dailylimit.ActionDialog
import app.dailylimit.DailyLimitBottomSheet
import kotlinx.coroutines.runBlocking
import ixvelio.app.remove.StandInBackend
import ixvelio.app.remove.idleUntil
import ixvelio.app.remove.pickPhotoAndOpen
import ixvelio.app.remove.screen.anime.effects.AnimeEffectItemView
import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The anime service as openService starts it, with a picked red photo, against the backend's stand-in server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AnimeServiceTest {
    private val context = RuntimeEnvironment.getApplication()
    @get:Rule
    val backend = StandInBackend()
    private val server = backend.server


    /** The style picker that openService("anime") starts, after the photo was picked. */
    private fun openAnime(): EffectSelectionActivity {
        // pickPhotoAndOpen writes the photo and returns the intent openService started, which
        // builds the picker.
        return Robolectric.buildActivity(EffectSelectionActivity::class.java, pickPhotoAndOpen("anime")).setup().get()
    }

    /**
     * The AnimeEffectItemView case comes first, so the walk stops at an item instead of descending
     * into its children.
     */
    private fun effectViews(root: View): List<AnimeEffectItemView> = when (root) {
        is AnimeEffectItemView -> listOf(root)
        is ViewGroup -> (0 until root.childCount).flatMap { effectViews(root.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the effect of that name on the picker's page and returns what the tap starts. */
    private fun tapEffect(picker: EffectSelectionActivity, name: String): Intent {
        lateinit var effect: AnimeEffectItemView
        // Effects appear only after they load, so the search repeats until an item's name TextView
        // shows the text exactly. The item found is kept in effect.
        idleUntil("the effect $name") {
            effectViews(picker.binding.root).firstOrNull { it.findViewById<TextView>(ixvelio.app.remove.R.id.name)?.text == name }
                ?.also { effect = it } != null
        }
        effect.performClick()
        // peek leaves the intent queued, and the next line then takes it.
        idleUntil("a started screen") { shadowOf(picker).peekNextStartedActivity() != null }
        return shadowOf(picker).nextStartedActivity
    }

    private fun resultOf(intent: Intent): AnimeResultActivity =
        Robolectric.buildActivity(AnimeResultActivity::class.java, intent).setup().get()

    @Test
    fun aPickedPhotoInAPickedEffectShowsTheBackendsResultImage() {
        val result = resultOf(tapEffect(openAnime(), "Sunset"))

        // currentResult is set once the backend's image is saved, and its path is read only after
        // that.
        idleUntil("the result") { result.viewModel.state.value.currentResult != null }
        val path = result.viewModel.state.value.currentResult!!.animeImagePath
        // (20, 15) is the centre of the 40x30 photo, and the same point is compared on screen
        // below.
        val expected = BitmapFactory.decodeFile(path)
        val fragment = result.supportFragmentManager.findFragmentByTag("AnimeImageResultFragment") as AnimeImageResultFragment
        idleUntil("the result on screen") {
            ((fragment.binding.vSnapPad.drawable as? BitmapDrawable)?.bitmap)?.getPixel(20, 15) == expected.getPixel(20, 15)
        }
        // A pixel that is not red shows the backend's image differs from the picked photo at that
        // point.
        assertNotEquals(Color.RED, expected.getPixel(20, 15))
        assertEquals(View.VISIBLE, fragment.binding.btnCompare.visibility)

        // Held, also while the finger moves on it, compare shows the picked photo.
        val compare = fragment.binding.btnCompare
        val photo = BitmapFactory.decodeFile(result.viewModel.state.value.originalImagePath).getPixel(20, 15)
        val shown = { ((fragment.binding.vSnapPad.drawable as? BitmapDrawable)?.bitmap)?.getPixel(20, 15) }
        // Touches go straight to the button: DOWN at time 0, then MOVE 50 ms later, so the hold
        // survives a move.
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        idleUntil("the photo while compare is held") { shown() == photo }
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 2f, 1f, 0))
        // About a second of real time and idling passes, and the picked photo must still be shown.
        repeat(50) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        assertEquals(photo, shown())
    }

    @Test
    fun sharingToInstagramSendsTheResultImageToInstagram() {
        val result = resultOf(tapEffect(openAnime(), "Sunset"))
        idleUntil("the result") { result.viewModel.state.value.currentResult != null }

        result.binding.shareInsta.performClick()

        // The chooser is read from the Application's shadow, and the Instagram send intent sits in
        // its EXTRA_INTENT.
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("com.instagram.android", send.`package`)
        @Suppress("DEPRECATION")
        val sent = send.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!
        // Only the last path segment is compared: the sent Uri must name the same file as the
        // result image.
        assertEquals(File(result.viewModel.state.value.currentResult!!.animeImagePath!!).name, sent.lastPathSegment)
    }

    @Test
    fun theVideoTabPlaysTheDownloadedVideo() {
        val result = resultOf(tapEffect(openAnime(), "Sunset"))
        idleUntil("the result") { result.viewModel.state.value.currentResult != null }

        result.binding.videoTab.performClick()

        lateinit var video: AnimeVideoResultFragment
        // The fragment and its player appear asynchronously, so the wait repeats until the player
        // has a current media item.
        idleUntil("the video") {
            (result.supportFragmentManager.findFragmentByTag("AnimeVideoResultFragment") as AnimeVideoResultFragment?)
                ?.also { video = it }?.player?.currentMediaItem != null
        }
        val file = File(video.player!!.currentMediaItem!!.localConfiguration!!.uri.path!!)
        assertEquals(result.viewModel.state.value.videoPath, file.path)
        // The played file must begin with the GIF header, as in VideoDownloaderTest.
        assertEquals("GIF89a", String(file.readBytes(), 0, 6))
    }

    @Test
    fun savingWithTodaysFreeAnimeSavesUsedShowsTheDailyLimitSheet() {
        val result = resultOf(tapEffect(openAnime(), "Sunset"))
        idleUntil("the result") { result.viewModel.state.value.currentResult != null }
        // Three recorded saves of "anime" are expected to use up today's free saves before the
        // save button is tapped.
        repeat(3) { runBlocking { result.viewModel.updateSaveCounter("anime") } }

        result.binding.layoutSaveCount.root.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // single() fails if there is no sheet or more than one.
        assertEquals("anime", result.supportFragmentManager.fragments.filterIsInstance<DailyLimitBottomSheet>().single().getService())
    }

    @Test
    fun aPremiumEffectOffersPremiumToAFreeUser() {
        // Neon is expected to be a premium effect, so a free user's tap starts the premium plans
        // screen instead of a result.
        val started = tapEffect(openAnime(), "Neon")

        assertEquals(PremiumPlanActivity::class.java.name, started.component!!.className)
    }

    @Test
    fun aRateLimitedTransformShowsTheWaitAndIsRetried() {
        // Only the next POST to api/anime/edit gets 429 with Retry-After 30, so the retry reaches
        // the normal answer.
        server.answerNext("POST api/anime/edit", MockResponse().setResponseCode(429).setHeader("Retry-After", "30"))
        val result = resultOf(tapEffect(openAnime(), "Sunset"))

        idleUntil("the retry") { result.binding.btnRetry.visibility == View.VISIBLE }
        val dialog = result.supportFragmentManager.fragments.filterIsInstance<ActionDialog>().single()
        // The 30 seconds of Retry-After must appear as "0m30s" in the dialog. The message is also
        // the failure text.
        assertTrue(dialog.message.toString(), dialog.message.toString().contains("0m30s"))

        result.binding.btnRetry.performClick()
        idleUntil("the result") { result.viewModel.state.value.currentResult != null }
        // The retry button hides once the retried transform has produced a result.
        assertEquals(View.GONE, result.binding.btnRetry.visibility)
    }
}
