/*
 * Checks the Compose home screen under Robolectric by reading its semantics tree instead of views.
 * nodes finds the Compose root inside a window and gathers its merged semantics nodes, and click
 * invokes a node's OnClick action found by its text, then idles the main looper. Each test builds
 * home through home(), which gives it two seconds of looper time. The intents it starts are read
 * from the shadow's queue, where each nextStartedActivity call removes the intent it returns.
 * Premium state and the save counter are set through their stores before home is built, and Koin
 * and a pending Compose frame are cleared around each test so no test sees another's state.
 */
package ixvelio.app.remove.screen.home

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.content.pm.PackageManager
import android.os.Looper
import android.os.SystemClock
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.core.content.IntentCompat
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.facebook.internal.SaveCounterStore
import com.facebook.internal.y_2
import ixvelio.app.remove.data.SaveCounter
import ixvelio.app.remove.idleUntil
import com.google.android.gms.ads.AdActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import ixvelio.app.remove.screen.home.service.model.HomeServiceUseCaseItem
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import ixvelio.app.remove.screen.share.ShareImageToIxveLioActivity
import ixvelio.app.remove.screen.splash.SplashScreenActivity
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
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeComposeActivityTest {

    // Koin is started once per process by the Application, and each test gets a new Application.
    @After
    fun stopDependencyInjection() = stopKoin()

    // Robolectric drops the looper's and Choreographer's callbacks after a test, leaving Compose's dispatcher stuck if one was due: run it.
    @Before
    fun runTheComposeFrameAnEarlierTestLeftScheduled() {
        // The main Compose dispatcher is the context's ContinuationInterceptor element. Reflection
        // reads its private dispatchCallback, and calling doFrame on it with the current uptime
        // runs the frame that was left waiting.
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor]!!
        val frame = dispatcher.javaClass.getDeclaredField("dispatchCallback").apply { isAccessible = true }.get(dispatcher)
        (frame as Choreographer.FrameCallback).doFrame(SystemClock.uptimeNanos())
    }

    @Test
    fun launcherReachesHomeWithTheConfiguredServices() {
        // The launch path starts at the splash screen, not at home.
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        // Advances the main looper 11 seconds, so the splash's delayed steps that fall due within
        // that time run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        // The backend's settings show a splash ad on every start; the user closes it.
        val ad = Robolectric.buildActivity(AdActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
        // The ad activity is finished and then taken through pause, stop and destroy, as a closed
        // activity is.
        ad.get().finish()
        ad.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        // The first nextStartedActivity call already consumed the ad's intent, so this one is the
        // next start: home.
        val homeIntent = shadowOf(splash).nextStartedActivity
        assertEquals(HomeComposeActivity::class.java.name, homeIntent.component?.className)
        val home = Robolectric.buildActivity(HomeComposeActivity::class.java, homeIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        // HOME_USECASES_CONFIG's sections and use cases, and ANIME_CONFIG's tiers of services (by their titles).
        val texts = nodes(home).map(::text)
        // Every listed label must match some node's merged text exactly.
        for (shown in listOf("Remove", "Remove Object", "AI Photo", "Restoration", "Tools", "Passport Maker", "Remove background", "Sky")) {
            assertTrue("$shown in $texts", texts.any { it == shown })
        }
    }

    @Test
    fun aServiceTapStartsThePickerForThatService() {
        val home = home()
        click(home, "Remove background")

        val picker = shadowOf(home).nextStartedActivity
        assertEquals("ixvelio.app.remove.screen.picker.ImagePickerActivity", picker.component?.className)
        // The picker carries the tapped service's key, not its label.
        assertEquals("remove_background", picker.getStringExtra(ActivityIntents.EXTRA_SERVICE))
    }

    @Test
    fun aProUseCaseForAFreeUserGoesThroughThePremiumScreen() {
        val home = home()
        click(home, "Restoration")

        val premium = shadowOf(home).nextStartedActivity
        assertEquals(PremiumPlanActivity::class.java.name, premium.component?.className)
        // source tells the premium screen which entry point opened it.
        assertEquals("home_service_use_case_pro_icon", premium.getStringExtra("source"))
        @Suppress("DEPRECATION")
        assertEquals("restoration", premium.getParcelableExtra<HomeServiceUseCaseItem>("KEY_SERVICE_USE_CASE_ID")?.id)

        // Back from the premium screen as a premium user, the use case opens.
        y_2.V(y_2.t(), "IS_PREMIUM", true)
        // The result is delivered to home as if the premium screen had closed cancelled. With the
        // premium flag set above, the following start is the use case's own service.
        shadowOf(home).receiveResult(premium, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("restoration", shadowOf(home).nextStartedActivity.getStringExtra(ActivityIntents.EXTRA_SERVICE))
    }

    @Test
    fun aProUseCaseForAPremiumUserOpensItsService() {
        // Set before home is built, so home starts out seeing a premium user.
        y_2.V(y_2.t(), "IS_PREMIUM", true)
        val home = home()
        click(home, "Restoration")

        val picker = shadowOf(home).nextStartedActivity
        assertEquals("restoration", picker.getStringExtra(ActivityIntents.EXTRA_SERVICE))
    }

    @Test
    fun aTapOnTheShownTopBannerOpensItsService() {
        // Activated before home is built, so home reads the activated values from its first frame.
        FirebaseRemoteConfig.getInstance().activate()
        val home = home()
        // The shown banner: a node twice as wide as high that takes a tap.
        val banner = nodes(home).filter { SemanticsActions.OnClick in it.config }
            .filter { kotlin.math.abs(it.size.width - 2 * it.size.height) <= 2 }.maxBy { it.size.width }
        // Runs the node's OnClick action directly, without a synthetic touch.
        banner.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        // HOME_TOP_BANNERS' deep links.
        val links = listOf("remove_object", "enhance_image", "remove_background", "anime", "restyle", "restoration",
            "sky_wizard", "editor", "passport_maker")
        // Which banner is shown is not fixed, so any of the listed deep links passes.
        assertTrue(shadowOf(home).nextStartedActivity.getStringExtra(ActivityIntents.EXTRA_SERVICE) in links)
    }

    @Test
    fun moreOpensTheServiceSelectorWhosePicksAndBannerLeadOn() {
        val home = home()
        click(home, "More")
        // The popup, a window of its own: ANIME_CONFIG's top services and, not yet closed, the Magic Cut banner.
        var popup: View? = null
        idleUntil("the popup") {
            // windowViews lists the root view of every window, and lastOrNull takes the newest one
            // that has a Compose root and shows the banner text. The composeRoot check comes first
            // because nodes() would throw on a window without a Compose root.
            popup = WindowManagerGlobal.getInstance().windowViews.lastOrNull { window ->
                composeRoot(window) != null && nodes(window).any { text(it) == "Magic Cut is ready" }
            }
            popup != null
        }
        val texts = nodes(popup!!).map(::text)
        assertTrue("$texts", texts.containsAll(listOf("Passport photo", "Sky")))

        click(popup!!, "Passport photo")
        assertEquals("passport_maker", shadowOf(home).nextStartedActivity.getStringExtra(ActivityIntents.EXTRA_SERVICE))

        // The popup is still open after the first pick, so its See all entry can be clicked next.
        click(popup!!, "See all")
        assertEquals(HomeAllServiceActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
    }

    @Test
    fun theProButtonOpensThePremiumScreen() {
        val home = home()
        click(home, "PRO")

        val premium = shadowOf(home).nextStartedActivity
        assertEquals(PremiumPlanActivity::class.java.name, premium.component?.className)
        assertEquals("home_pro_icon", premium.getStringExtra("source"))
    }

    @Test
    fun homeAskedByTheSplashOffersAFreeUserThePlanPopup() {
        // Notifications allowed, so home asks for no permission and only the plan screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        // bundle_should_open_premium is the extra the splash sets to have home show the plan
        // screen.
        val intent = Intent(RuntimeEnvironment.getApplication(), HomeComposeActivity::class.java).putExtra("bundle_should_open_premium", true)
        val home = Robolectric.buildActivity(HomeComposeActivity::class.java, intent).setup().get()

        val premium = shadowOf(home).nextStartedActivity
        assertEquals(PremiumPlanActivity::class.java.name, premium.component?.className)
        assertEquals("splash_screen", premium.getStringExtra("source"))
        // The default is false, so this passes only if home set enable_popup.
        assertTrue(premium.getBooleanExtra("enable_popup", false))
    }

    @Test
    fun aSharedImageGoesToTheShareScreenOnce() {
        val image = Uri.parse("file:///sdcard/shared.png")
        // Notifications allowed, so home asks for no permission and only the share screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val intent = Intent(RuntimeEnvironment.getApplication(), HomeComposeActivity::class.java).putExtra(Intent.EXTRA_STREAM, image)
        val home = Robolectric.buildActivity(HomeComposeActivity::class.java, intent).setup().get()

        val share = shadowOf(home).nextStartedActivity
        assertEquals(ShareImageToIxveLioActivity::class.java.name, share.component?.className)
        // IntentCompat reads the typed parcelable on every API level.
        assertEquals(image, IntentCompat.getParcelableExtra(share, Intent.EXTRA_STREAM, Uri::class.java))
        // The extra is dropped, so a later look at the intent does not share the image again.
        home.handleSharedIntent(home.intent)
        // Nothing new was started, so the shadow's queue is empty and nextStartedActivity returns
        // null.
        assertNull(shadowOf(home).nextStartedActivity)
    }

    @Test
    fun anImageSharedFromAnotherAppReachesTheChosenServiceWithThePhoto() {
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "shared.png")
        // A blank 40 x 30 PNG: only its size is checked at the end.
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Another app shares the photo: the system finds the activity that takes it.
        val shared = Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(photo))
        // MATCH_DEFAULT_ONLY resolves the implicit intent through the manifest's filters, the way
        // the system picks the target for an app's share.
        val target = RuntimeEnvironment.getApplication().packageManager.resolveActivity(shared, PackageManager.MATCH_DEFAULT_ONLY)!!.activityInfo
        assertEquals(HomeComposeActivity::class.java.name, target.name)
        // Other apps can reach the activity only if it is exported.
        assertTrue(target.exported)
        // Notifications allowed, so home asks for no permission and only the share screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        // A copy of the shared intent is made explicit, so home gets exactly what the system would
        // deliver.
        val home = Robolectric.buildActivity(HomeComposeActivity::class.java, Intent(shared).setClassName(target.packageName, target.name)).setup().get()

        val share = Robolectric.buildActivity(ShareImageToIxveLioActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        click(share, "Enhance photo")
        // Polls for up to 50 rounds of a 100 ms sleep plus a looper idle, about 5 seconds.
        // peekNextStartedActivity does not consume the intent, so the intent is still there for
        // nextStartedActivity below.
        for (i in 0 until 50) {
            if (shadowOf(share).peekNextStartedActivity() != null) break
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }

        val service = shadowOf(share).nextStartedActivity
        assertEquals(EnhanceImageActivity::class.java.name, service.component?.className)
        val enhance = Robolectric.buildActivity(EnhanceImageActivity::class.java, service).setup().get()
        val before = enhance.binding!!.vSnapPad.binding.beforeImageViewId
        // The before layer's image loads asynchronously, so the same 5 second polling waits for
        // its drawable.
        for (i in 0 until 50) {
            if (before.drawable != null) break
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The service shows the shared photo, which became its input as a picked one does.
        assertEquals(40 to 30, before.drawable.intrinsicWidth to before.drawable.intrinsicHeight)
    }

    @Test
    fun backDeletesTheTempFilesAndCloses() {
        val home = home()
        // Both files are written into home's own cache directory: one that back should remove, and
        // one it should keep.
        val temp = File(home.cacheDir, "temp_edit.png").apply { writeText("x") }
        val kept = File(home.cacheDir, "original_image.jpg").apply { writeText("x") }

        home.onBackPressed()

        // Back deletes temp_edit.png but leaves original_image.jpg.
        assertTrue(!temp.exists() && kept.exists())
        assertTrue(home.isFinishing)
    }

    @Test
    fun theHomeKeepsTodaysSavesAndStartsAnotherDaysAfresh() {
        val now = System.currentTimeMillis()
        // A counter stamped now, with 3 in the field read back as anime.
        SaveCounterStore.updateSaveCounter(SaveCounter(now, 0, 0, 0, 3, 0, 0, 0, 0, 0))
        // Building home is what checks the stored counter against the current day.
        home()
        assertEquals(3, SaveCounterStore.saveCounterFlow().value.anime)

        // The same counter stamped 86,400,000 ms (one day) earlier is reset to zero when home is
        // built.
        SaveCounterStore.updateSaveCounter(SaveCounter(now - 86_400_000L, 0, 0, 0, 3, 0, 0, 0, 0, 0))
        home()
        assertEquals(0, SaveCounterStore.saveCounterFlow().value.anime)
    }

    /**
     * Two seconds of looper time let home's first composition and the state it loads settle before
     * the tests read nodes.
     */
    private fun home(): HomeComposeActivity {
        val home = Robolectric.buildActivity(HomeComposeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        return home
    }

    /** The screen's Compose nodes, each with the texts of what it merges (a card's or button's label). */
    private fun nodes(activity: Activity): List<SemanticsNode> = nodes(activity.window.decorView)

    /**
     * With merging enabled, a clickable card's or button's children fold into one node, so the
     * label and the OnClick action sit on the same node.
     */
    private fun nodes(window: View): List<SemanticsNode> =
        composeRoot(window)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)

    /**
     * Searches depth first: the view itself if it is a Compose root, otherwise the first such root
     * among its descendants, and null for a branch that has none.
     */
    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }

    /**
     * A node can hold several texts; they are joined with spaces, and a node without text yields
     * an empty string.
     */
    private fun text(node: SemanticsNode): String =
        node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }.orEmpty()

    private fun click(activity: Activity, label: String) = click(activity.window.decorView, label)

    private fun click(window: View, label: String) {
        // The label must match exactly on a node that takes clicks; first() throws if no node
        // qualifies.
        val node = nodes(window).first { text(it) == label && SemanticsActions.OnClick in it.config }
        // Runs the click and then idles the looper, so any activity start or recomposition it
        // causes has happened before the caller reads results.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
