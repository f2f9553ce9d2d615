/*
 * Runs RemoveObjectActivity under Robolectric with native graphics, against the server of the
 * StandInBackend rule. Each test either writes a photo where ImageProcessor expects the picked
 * image or picks one through the picker, then builds the screen. It drives the pad with synthetic
 * touch events and the buttons with clicks. It then polls the shown bitmap, the view model's
 * flows, the fragment manager or the requests the server recorded. waitFor advances the main
 * looper in 50 ms steps and sleeps briefly between them, and fails after 20 seconds with an
 * optional state message. Pixels are compared with close(), a tolerance on the summed channel
 * differences, wherever the result need not match the photo exactly.
 */
package ixvelio.app.remove.screen.editor

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.TextView
import app.overlay.SelectionMode
import com.google.android.material.tabs.TabLayout
import app.base.updateSaveCounter
import app.dailylimit.ConfirmDialog
import app.dailylimit.DailyLimitBottomSheet
import app.dailylimit.PremiumPlanDialog
import app.dailylimit.SelectTierDialog
import app.premium.VelvaVelPremiumSheet
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import ixvelio.app.remove.repository.SubscriptionRepository
import app.remove.coroutine.VelvaVelUnlockDialog
import app.remove.erase.ImageProcessor
import ixvelio.app.remove.R
import ixvelio.app.remove.StandInBackend
import ixvelio.app.remove.pickPhotoAndOpen
import ixvelio.app.remove.screen.editor.onboarding.VelvaVelOnboardingActivity
import ixvelio.app.remove.screen.picker.ImagePickerActivityTest
import java.io.File
import navigation.ActivityIntents
import ui.state2.NoneState
import java.io.ByteArrayOutputStream
import kotlin.math.abs
import kotlin.math.hypot
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The remove-object screen as BaseActivity.openService starts it, on a white 160x120 photo with a blue square around
 * (80, 60) and a green one at (5, 5)-(25, 25), against the backend's stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RemoveObjectActivityTest {
    private val context = RuntimeEnvironment.getApplication()
    @get:Rule
    val backend = StandInBackend()
    /**
     * Receives the bytes the screen writes for gallery row 1; openEditor registers it, and the
     * save test expects it to be non-empty.
     */
    private val gallery = ByteArrayOutputStream()

    /**
     * This overload has no state message, so a timeout reports an empty string.
     */
    private fun waitFor(condition: () -> Boolean) = waitFor({ "" }, condition)

    private fun waitFor(state: () -> String, condition: () -> Boolean) {
        // The deadline is on the wall clock and is checked before each step, so a condition that
        // never holds fails with state() in the message.
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out: " + state() }
            // Advances the looper's clock by 50 ms and runs the main-thread tasks that fall due in
            // that span, delayed ones included.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            // The short real sleep lets background threads make progress between looper steps.
            Thread.sleep(10)
        }
    }

    /**
     * Rect's right and bottom edges are exclusive. The blue square therefore covers x 70..89 and y
     * 50..69, with (80, 60) inside it, and the green one covers 5..24 on both axes, with (15, 15)
     * inside it. Everything else is white.
     */
    private val photo = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888).apply {
        eraseColor(Color.WHITE)
        Canvas(this).drawRect(Rect(70, 50, 90, 70), Paint().apply { color = Color.BLUE })
        Canvas(this).drawRect(Rect(5, 5, 25, 25), Paint().apply { color = Color.GREEN })
    }

    /** The picked photo in place (as the picker leaves it), then the screen opened with openService's extras. */
    private fun openEditor(
        picked: Bitmap = photo,
        intent: Intent = Intent(context, RemoveObjectActivity::class.java)
            .putExtra("ARG_IS_SAMPLE_IMAGE", false)
            .putExtra("ARG_PICKER_IS_CLOSED", true),
    ): RemoveObjectActivity {
        // The picked image is written to the File that defaultOptions() returns; mkdirs creates
        // its parent first, since a fresh sandbox may lack it.
        GlobalContext.get().get<ImageProcessor>().defaultOptions().apply { parentFile!!.mkdirs() }
            .outputStream().use { picked.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The next insert gets id 1, which matches the Uri that gallery is registered under, so a
        // save writes into gallery.
        shadowOf(context.contentResolver).setNextDatabaseIdForInserts(1)
        shadowOf(context.contentResolver)
            .registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), gallery)
        val activity = Robolectric.buildActivity(RemoveObjectActivity::class.java, intent).setup().get()
        // The photo loads asynchronously, so this waits until imgMain holds a BitmapDrawable.
        waitFor { shown(activity) != null }
        // The pad places its strokes over the photo once it is laid out.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        return activity
    }

    /**
     * Null while imgMain has no drawable; a drawable of another type would fail the cast instead.
     */
    private fun shown(activity: RemoveObjectActivity) =
        (activity.findViewById<ImageView>(R.id.imgMain)!!.drawable as BitmapDrawable?)?.bitmap

    /** A finger on the pad through the photo's points (image pixels): down at the first, up at the last. */
    private fun drag(activity: RemoveObjectActivity, vararg points: Pair<Float, Float>) {
        val pad = activity.binding.padView
        val image = activity.findViewById<ImageView>(R.id.imgMain)!!
        // Both window positions are read because the points are mapped in imgMain's coordinates
        // but dispatched to the pad, which may sit at another offset.
        val imageAt = IntArray(2).also { image.getLocationInWindow(it) }
        val padAt = IntArray(2).also { pad.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        // imageMatrix maps image pixels to the ImageView's content coordinates, applying the scale
        // and offset the view uses to show the photo.
        points.forEachIndexed { i, (px, py) ->
            val at = floatArrayOf(px, py).also { image.imageMatrix.mapPoints(it) }
            // The first point is DOWN, the last is UP and any in between are MOVE. Two equal
            // points make a tap; a single point would send only DOWN.
            val action = when (i) {
                0 -> MotionEvent.ACTION_DOWN
                points.size - 1 -> MotionEvent.ACTION_UP
                else -> MotionEvent.ACTION_MOVE
            }
            // All events share one time stamp. The window offsets move the point from ImageView to
            // pad coordinates: with the image at y 100 and the pad at y 80, for example, 20 is
            // added to y.
            MotionEvent.obtain(time, time, action, at[0] + imageAt[0] - padAt[0], at[1] + imageAt[1] - padAt[1], 0).also {
                pad.dispatchTouchEvent(it)
                // Each event is recycled once it has been dispatched.
                it.recycle()
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        // The strokes go into the brush mask when the pad draws (a frame, which Robolectric doesn't run).
        activity.findViewById<android.view.View>(R.id.vIxveLio)!!.draw(Canvas(Bitmap.createBitmap(pad.width, pad.height, Bitmap.Config.ARGB_8888)))
    }

    /** Whether the pad's overlay, drawn now, shows nothing: no stroke, mask or box. */
    private fun padFrameIsBlank(activity: RemoveObjectActivity): Boolean {
        val overlay = activity.findViewById<android.view.View>(R.id.vIxveLio)!!
        // The comparison bitmap is freshly created, so it is all transparent; sameAs compares
        // size, config and every pixel.
        val frame = Bitmap.createBitmap(overlay.width, overlay.height, Bitmap.Config.ARGB_8888)
        overlay.draw(Canvas(frame))
        return frame.sameAs(Bitmap.createBitmap(overlay.width, overlay.height, Bitmap.Config.ARGB_8888))
    }

    /** A brush stroke across the blue square, as a finger draws it on the pad. */
    private fun brushOverTheBlueSquare(activity: RemoveObjectActivity) {
        // Runs along y 60 through the blue square's middle, from x 60 left of it to x 95 right of
        // it. The last point is repeated so the final MOVE and the UP fall at the same place.
        drag(activity, 60f to 60f, 72f to 60f, 80f to 60f, 88f to 60f, 95f to 60f, 95f to 60f)
    }

    private fun removeTheBlueSquare(activity: RemoveObjectActivity) {
        brushOverTheBlueSquare(activity)
        remove(activity)
    }

    private fun remove(activity: RemoveObjectActivity) {
        // The click goes to vRemove inside btnRemove.
        activity.binding.btnRemove.findViewById<android.view.View>(R.id.vRemove)!!.performClick()
        // Waits until the view model reports history, which the callers treat as the point where
        // the removal has finished.
        waitFor { activity.viewModel.hasHistory() }
    }

    /**
     * Reads recorded requests in order until the first erase call; the requests read before it are
     * dropped. generateSequence ends when takeRequest(0) returns null, and first then throws if no
     * erase request was found.
     */
    private fun eraseRequest() = generateSequence { backend.server.takeRequest(0) }
        .first { it.path?.startsWith("/api/remove-object/erase") == true }.body.readUtf8()

    /**
     * Adds up the absolute red, green and blue differences and ignores alpha. For example, white
     * against (240, 250, 245) gives 15 + 5 + 10 = 30, which passes, while white against blue gives
     * 510.
     */
    private fun close(a: Int, b: Int) =
        abs(Color.red(a) - Color.red(b)) + abs(Color.green(a) - Color.green(b)) + abs(Color.blue(a) - Color.blue(b)) < 40

    private fun saveTap(activity: RemoveObjectActivity) {
        activity.findViewById<android.view.View>(R.id.save_available)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun onboardingSeen() = com.facebook.internal.y_2.V(com.facebook.internal.y_2.t(), "IS_SUPER_ERASE_ONBOARDING_SHOWN", true)

    /**
     * Counts the insert statements that the shadow resolver recorded against the external images
     * Uri; 0 means nothing reached the gallery.
     */
    private fun galleryInserts() = shadowOf(context.contentResolver).insertStatements
        .count { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI }

    @Test
    fun aPhotoPickedInThePickerIsTheOneEachRemoveServiceShowsAndScans() {
        photoOnTheDevice()
        // Each service opens its own picker and screen in turn on the same device photo.
        for (service in listOf("remove_object", "remove_wire", "remove_text")) {
            val activity = pickedInThePicker(service)
            // The picker leaves a JPEG copy, so the size must match exactly but the colours are
            // checked with close().
            assertEquals(service, 160 to 120, shown(activity)!!.width to shown(activity)!!.height)
            assertTrue(service, close(Color.BLUE, shown(activity)!!.getPixel(80, 60)) && close(Color.GREEN, shown(activity)!!.getPixel(15, 15)))
            if (service == "remove_object") {
                // Only remove_object switches to AUTO here, and its scan is expected to find the
                // two squares.
                activity.binding.toolsView.selectTool(SelectionMode.AUTO)
                waitFor { activity.viewModel.uiStateFlow.value.detectedObjects?.size == 2 }
            }
        }
    }

    @Test
    fun aBrushStrokeErasesTheSquareOfAPhotoPickedInThePicker() {
        photoOnTheDevice()
        val activity = pickedInThePicker("remove_object")
        // The pad places its strokes over the photo once it is laid out.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))

        removeTheBlueSquare(activity)
        // The wait's message is the centre pixel's hex, and the condition is that the blue at (80,
        // 60) has turned near white.
        waitFor({ "pixel ${Integer.toHexString(shown(activity)!!.getPixel(80, 60))}" }) { close(Color.WHITE, shown(activity)!!.getPixel(80, 60)) }
    }

    private fun photoOnTheDevice() {
        val file = File(context.cacheDir, "device_1.png").apply { outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        // Both entries share one file, so whichever position the picker tap lands on, the screen
        // gets this photo.
        ImagePickerActivityTest.deviceWithPhotos(listOf(ImagePickerActivityTest.Photo(2, "Camera", 200, file), ImagePickerActivityTest.Photo(1, "Camera", 100, file)))
    }

    /** The device's photo picked in the picker for service (which leaves it as its JPEG working copy), on the screen it opens. */
    private fun pickedInThePicker(service: String): RemoveObjectActivity {
        val picker = ImagePickerActivityTest.openPicker(ActivityIntents.createPickerIntent(context, service))
        // Taps grid position 1, then waits for the picker to finish; the intent it leaves on its
        // shadow, extras included, builds the service screen.
        ImagePickerActivityTest.tap(picker, 1)
        waitFor { picker.isFinishing }
        val activity = Robolectric.buildActivity(RemoveObjectActivity::class.java, shadowOf(picker).nextStartedActivity).setup().get()
        waitFor { shown(activity) != null }
        return activity
    }

    @Test
    fun aMarkedObjectIsRemovedWhereItWasMarkedUndoBringsItBackAndRedoRemovesItAgain() {
        val activity = openEditor()

        removeTheBlueSquare(activity)

        // Waits for any change from pure blue first, then checks size and colour separately, so a
        // failure shows which of them broke.
        waitFor({ "pixel ${Integer.toHexString(shown(activity)!!.getPixel(80, 60))}" }) { shown(activity)!!.getPixel(80, 60) != Color.BLUE }
        val erased = shown(activity)!!
        assertEquals(160 to 120, erased.width to erased.height)
        assertTrue(close(Color.WHITE, erased.getPixel(80, 60)))
        // Every pixel more than 45 px from (80, 60) must stay close to the photo. The green centre
        // (15, 15) is hypot(65, 45) ≈ 79 px away, so it is among the checked pixels.
        for (x in 0 until 160) for (y in 0 until 120) {
            if (hypot(x - 80.0, y - 60.0) > 45) assertTrue("($x, $y)", close(photo.getPixel(x, y), erased.getPixel(x, y)))
        }

        // With one removal done, undo brings back the exact blue and leaves no history.
        activity.binding.btnUndo.performClick()
        waitFor { shown(activity)!!.getPixel(80, 60) == Color.BLUE }
        assertTrue(!activity.viewModel.hasHistory())

        activity.binding.btnRedo.performClick()
        waitFor { shown(activity)!!.getPixel(80, 60) != Color.BLUE }
    }

    @Test
    fun aFreeUserUnderTheLimitSavesOneImageAndSeesTheSavedPopup() {
        val activity = openEditor()
        removeTheBlueSquare(activity)

        // A free user under the limit gets the tier dialog; choosing high quality saves and then
        // shows the saved popup.
        saveTap(activity)
        val tiers = activity.supportFragmentManager.fragments.filterIsInstance<SelectTierDialog>().single()
        tiers.requireView().findViewById<android.view.View>(R.id.select_tier_high)!!.performClick()
        waitFor { activity.supportFragmentManager.fragments.any { it is PremiumPlanDialog } }

        // Expects one gallery insert, bytes in the registered stream, and the remove_object
        // counter at 1.
        assertEquals(1, galleryInserts())
        assertTrue(gallery.size() > 0)
        assertEquals(1, com.facebook.internal.SaveCounterStore.saveCounterFlow().value.removeObject)
    }

    @Test
    fun atTheLimitTheDailyLimitSheetShowsInsteadOfSaving() {
        val activity = openEditor()
        // Three saves are counted up front. theSaveButtonCountsTheSavesLeftToday starts at 3 left,
        // so none remain.
        repeat(3) { runBlocking { activity.viewModel.updateSaveCounter("remove_object") } }
        removeTheBlueSquare(activity)

        saveTap(activity)

        // The sheet comes instead of the tier dialog, names the service, and nothing is inserted
        // into the gallery.
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<DailyLimitBottomSheet>().single()
        assertEquals("remove_object", sheet.getService())
        assertTrue(activity.supportFragmentManager.fragments.none { it is SelectTierDialog })
        assertEquals(0, galleryInserts())
    }

    @Test
    fun theSaveButtonCountsTheSavesLeftToday() {
        val activity = openEditor()
        val counter = activity.findViewById<TextView>(R.id.counter)!!
        // The label starts at 3; each updateSaveCounter lowers it by one, so 3 becomes 2.
        assertEquals("3", counter.text.toString())

        runBlocking { activity.viewModel.updateSaveCounter("remove_object") }
        // The label follows the counter's flow, so the test waits for the update to be collected.
        waitFor { counter.text.toString() == "2" }
    }

    @Test
    fun withoutANetworkTheRemoveShowsTheConnectionError() {
        val activity = openEditor()
        brushOverTheBlueSquare(activity)
        // The stroke is drawn while the network is up, and only then is the default network turned
        // off, so it is the remove tap that meets no connection.
        shadowOf(context.getSystemService(android.net.ConnectivityManager::class.java)).setDefaultNetworkActive(false)

        activity.binding.btnRemove.findViewById<android.view.View>(R.id.vRemove)!!.performClick()
        waitFor({ "fragments ${activity.supportFragmentManager.fragments}" }) {
            activity.supportFragmentManager.fragments.any { it is app.dailylimit.ActionDialog }
        }

        // The photo is unchanged and no remove-object request reached the server, so the missing
        // connection is detected before any call is made.
        assertNotEquals(Color.WHITE, shown(activity)!!.getPixel(80, 60))
        assertNull(generateSequence { backend.server.takeRequest(0) }.firstOrNull { it.path?.startsWith("/api/remove-object") == true })
    }

    @Test
    fun aLassoAroundAnObjectRemovesIt() {
        // Selects the editor's second tab, which this test uses for the lasso.
        val activity = openEditor()
        (activity.binding.vEditor.binding.tabLayout as TabLayout).getTabAt(1)!!.select()

        // A closed loop over x 62..98 and y 42..78 that ends where it started. It encloses the
        // blue square (70..89, 50..69) with a margin and leaves the green one outside.
        drag(activity, 62f to 42f, 98f to 42f, 98f to 78f, 62f to 78f, 62f to 42f)
        remove(activity)

        waitFor { shown(activity)!!.getPixel(80, 60) != Color.BLUE }
        assertTrue(close(Color.WHITE, shown(activity)!!.getPixel(80, 60)))
        // Exact green, so pixels outside the lasso are untouched.
        assertEquals(Color.GREEN, shown(activity)!!.getPixel(15, 15))
    }

    @Test
    fun anObjectTheScanFoundIsPickedByATapAndRemoved() {
        val activity = openEditor()
        activity.binding.toolsView.selectTool(SelectionMode.AUTO)
        // Waits for both objects and for the editor to be back at NoneState, so the tap below
        // lands as a pick.
        waitFor { activity.viewModel.uiStateFlow.value.detectedObjects?.size == 2 && activity.viewModel.editorStateFlow.value == NoneState.INSTANCE }

        // Two equal points make a tap on the blue square's centre.
        drag(activity, 80f to 60f, 80f to 60f)
        remove(activity)

        waitFor { shown(activity)!!.getPixel(80, 60) != Color.BLUE }
        assertTrue(close(Color.WHITE, shown(activity)!!.getPixel(80, 60)))
        assertEquals(Color.GREEN, shown(activity)!!.getPixel(15, 15))
        // A removed object can't be picked again.
        drag(activity, 80f to 60f, 80f to 60f)
        // The second tap picked nothing.
        assertTrue(activity.binding.padView.selectedIds.isEmpty())
    }

    @Test
    fun undoTakesBackTheLastStrokeBeforeAnyRemovalAndRedoPutsItBack() {
        val activity = openEditor()
        brushOverTheBlueSquare(activity)

        // Before any removal, undo acts on pad strokes: taking the one stroke back disables undo
        // and enables redo.
        assertTrue(!padFrameIsBlank(activity))
        activity.binding.btnUndo.performClick()
        assertTrue(!activity.binding.btnUndo.isEnabled && activity.binding.btnRedo.isEnabled)
        // The next frame no longer shows the stroke.
        assertTrue(padFrameIsBlank(activity))
        // Redo puts the stroke back, then a fresh brush stroke and the removal follow.
        activity.binding.btnRedo.performClick()
        removeTheBlueSquare(activity)

        waitFor { shown(activity)!!.getPixel(80, 60) != Color.BLUE }
    }

    @Test
    fun aPremiumUserWithSuperEraseOnSeesItsTooltipAfterTheScanUntilItGoes() {
        com.facebook.internal.y_2.V(com.facebook.internal.y_2.t(), "IS_PREMIUM", true)
        com.facebook.internal.y_2.V(com.facebook.internal.y_2.t(), "IS_SUPER_ERASE", true)
        val activity = openEditor()
        activity.binding.toolsView.selectTool(SelectionMode.AUTO)
        // A lambda so each poll looks the view up afresh; it may be null before it exists, hence
        // the safe call.
        val tooltip = { activity.findViewById<android.view.View>(R.id.super_erase_tooltip) }

        waitFor { tooltip()?.isShown == true }
        // The remove button takes Super Erase's look.
        assertTrue(activity.findViewById<android.view.View>(R.id.gradient_bg)!!.isShown)
        // The tooltip goes away while the test only advances the looper, and the state flag for
        // showing it ends up false.
        waitFor { !tooltip()!!.isShown }
        assertTrue(!activity.viewModel.uiStateFlow.value.shouldShowVelvaVelSettingTooltip)
    }

    @Test
    fun objectsPickedInTheAutomaticToolsListAreRemoved() {
        val activity = openEditor()
        activity.binding.toolsView.selectTool(SelectionMode.AUTO)
        val list = activity.binding.autoAiTool.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rcvObjects)!!
        // The second row exists only once the scan has found both objects and the list has laid
        // out two rows.
        waitFor { list.findViewHolderForAdapterPosition(1) != null }

        (0..1).forEach { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<android.view.View>(R.id.root_item)!!.performClick() }
        // Both rows were tapped, so both squares are picked and removed together.
        remove(activity)

        waitFor { shown(activity)!!.getPixel(80, 60) != Color.BLUE && shown(activity)!!.getPixel(15, 15) != Color.GREEN }
    }

    @Test
    fun openedForRemoveWireTheFoundWireIsRemoved() {
        val wired = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.WHITE)
            Canvas(this).drawRect(Rect(10, 59, 150, 61), Paint().apply { color = Color.BLACK })
        }
        val activity = openEditor(wired, pickPhotoAndOpen("remove_wire"))
        // For this service the screen looks for a wire by itself; the wait ends once the state
        // holds its mask.
        waitFor { activity.viewModel.uiStateFlow.value.wireMask != null }

        remove(activity)

        // The erase request carries a part named mask_wire, which shows the found wire's mask was
        // sent.
        assertTrue(eraseRequest().contains("name=\"mask_wire\""))
        waitFor { shown(activity)!!.getPixel(80, 60) != Color.BLACK }
        // Along y 60, every pixel the wire covered is near white.
        for (x in 10 until 150) assertTrue("($x, 60)", close(Color.WHITE, shown(activity)!!.getPixel(x, 60)))
        // The removed wire's mask is no longer drawn; undo brings it back, and the wire can be removed again.
        assertTrue(padFrameIsBlank(activity))
        activity.binding.btnUndo.performClick()
        // The wait makes sure undo has finished before the pad's frame is checked again.
        waitFor { !activity.viewModel.hasHistory() }
        assertTrue(!padFrameIsBlank(activity))
        remove(activity)
        // eraseRequest drops requests it has already read, so this finds the second erase request.
        assertTrue(eraseRequest().contains("name=\"mask_wire\""))
    }

    @Test
    fun openedForRemoveTextTheFoundTextIsErased() {
        // Eight black bars, each 5 px wide and 8 px tall on y 55..62, start at x 40, 50, …, 110.
        val text = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.WHITE)
            for (x in 40 until 120 step 10) Canvas(this).drawRect(Rect(x, 55, x + 5, 63), Paint().apply { color = Color.BLACK })
        }
        val activity = openEditor(text, pickPhotoAndOpen("remove_text"))
        waitFor { activity.viewModel.uiStateFlow.value.textMask != null }

        remove(activity)

        assertTrue(eraseRequest().contains("name=\"mask_text\""))
        // (42, 58) lies in the first bar and (112, 58) in the last one (x 110..114).
        waitFor { shown(activity)!!.getPixel(42, 58) != Color.BLACK }
        assertTrue(close(Color.WHITE, shown(activity)!!.getPixel(112, 58)))
    }

    @Test
    fun withNoWireFoundTheScreenSaysSo() {
        // The default photo has no wire, so the scan finds none.
        val activity = openEditor(intent = pickPhotoAndOpen("remove_wire"))
        val message = activity.binding.autoAiTool.findViewById<TextView>(R.id.titleText)!!
        waitFor { message.isShown }

        assertEquals(context.getString(R.string.remove_wire_no_object_found), message.text.toString())
    }

    @Test
    fun aFreeUserWhoTurnsSuperEraseOnSeesThePremiumSheetAndTheEraseDoesNotAskForIt() {
        com.facebook.internal.y_2.V(com.facebook.internal.y_2.t(), "IS_SUPER_ERASE", true)
        // With the onboarding marked as seen, the switch leads to the premium sheet;
        // aFreeUserWhoHasNotSeenSuperEraseGetsItsOnboardingFirst shows the other case.
        onboardingSeen()
        val activity = openEditor()
        waitFor { activity.viewModel.uiStateFlow.value.isVelvaVelEnabled }

        activity.binding.velvaVelSwitch.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.fragments.any { it is VelvaVelPremiumSheet })
        removeTheBlueSquare(activity)

        // The regex skips the invoke_sd part's headers up to the blank CRLF CRLF line and expects
        // the value false.
        assertTrue(Regex("name=\"invoke_sd\"[\\s\\S]*?\r\n\r\nfalse").containsMatchIn(eraseRequest()))
    }

    @Test
    fun aPremiumUserTurnsSuperEraseOnWithoutTheSheetAndTheEraseAsksForIt() {
        com.facebook.internal.y_2.V(com.facebook.internal.y_2.t(), "IS_PREMIUM", true)
        val activity = openEditor()

        activity.binding.velvaVelSwitch.performClick()
        waitFor { activity.viewModel.uiStateFlow.value.isVelvaVelEnabled }
        // A premium user's tap turns the switch on with no sheet.
        assertTrue(activity.supportFragmentManager.fragments.none { it is VelvaVelPremiumSheet })
        assertTrue(activity.findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.switch_super_erase)!!.isChecked)
        removeTheBlueSquare(activity)

        // The same multipart check, now expecting true.
        assertTrue(Regex("name=\"invoke_sd\"[\\s\\S]*?\r\n\r\ntrue").containsMatchIn(eraseRequest()))
    }

    @Test
    fun aPurchaseTheStoreReportsWhileTheSheetIsOpenIsStoredAndTheUnlockDialogTurnsSuperEraseOn() {
        onboardingSeen()
        val activity = openEditor()
        // As a free user with the onboarding seen, the tap opens the premium sheet, which is still
        // open when the purchase comes in.
        activity.binding.velvaVelSwitch.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The test's own purchase, as the store would report a bought yearly plan.
        val purchase = Purchase(
            """{"orderId":"GPA.1","productId":"ixvelio_premium_yearly","purchaseState":1,"purchaseToken":"token","autoRenewing":true}""", ""
        )
        // Calls the repository's purchases listener directly, as the billing client would.
        // Response code 0 is the billing library's OK.
        GlobalContext.get().get<SubscriptionRepository>().onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(), listOf(purchase))
        // The unlock dialog shows once the purchase has been handled.
        waitFor { activity.supportFragmentManager.fragments.any { it is VelvaVelUnlockDialog } }

        assertTrue(com.facebook.internal.y_2.K())
        // The premium sheet has closed.
        assertTrue(activity.supportFragmentManager.fragments.none { it is VelvaVelPremiumSheet })
        assertTrue(com.facebook.internal.y_2.u(com.facebook.internal.y_2.t(), "IS_SUPER_ERASE", false))
    }

    @Test
    fun aFreeUserWhoHasNotSeenSuperEraseGetsItsOnboardingFirst() {
        val activity = openEditor()
        activity.binding.velvaVelSwitch.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // With the onboarding not yet seen, the switch starts the onboarding activity, and the
        // sheet does not open.
        assertEquals(VelvaVelOnboardingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.supportFragmentManager.fragments.none { it is VelvaVelPremiumSheet })
    }

    @Test
    fun aLongPressOnUndoRevertsTheRemovalsAfterTheConfirmation() {
        val activity = openEditor()
        removeTheBlueSquare(activity)

        // A long press asks for confirmation first.
        activity.binding.btnUndo.performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Invoking confirmAction does what tapping confirm would.
        activity.supportFragmentManager.fragments.filterIsInstance<ConfirmDialog>().single().confirmAction!!.invoke()

        // Every removal is reverted: no history is left and the exact blue is back.
        waitFor { !activity.viewModel.hasHistory() && shown(activity)!!.getPixel(80, 60) == Color.BLUE }
    }
}
