/*
 * Drives RemoveBackgroundActivity under Robolectric. open() writes a 60x40 grey photo with a red
 * square to ImageProcessor's input file and builds the screen from pickPhotoAndOpen's intent. It
 * then polls until the view model has a mask and the main editor fragment has a view. Tests move
 * through the nav host's child fragments (main editor, background editor, crop) with clicks and
 * synthetic touches. They check the brush mask, the view model's state, the layers as composed in
 * memory, or the image decoded from the saved popup's Uri. Opaque saved backgrounds are compared
 * within 4 per channel because they are saved as JPEG, while transparent results are checked
 * exactly.
 */
package ixvelio.app.remove.screen.removebg

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import app.dailylimit.ActionDialog
import app.dailylimit.DailyLimitBottomSheet
import app.dailylimit.PremiumPlanDialog
import app.dailylimit.TierSelectDialogFragment
import app.remove.erase.ImageProcessor
import app.removebg.editor.RemoveBackgroundViewModel
import colorpicker.ColorPickerDialogFragment
import com.facebook.internal.SaveCounterStore
import com.facebook.internal.y_2
import com.skydoves.colorpickerview.ColorPickerView
import ixvelio.app.remove.R
import ixvelio.app.remove.StandInBackend
import ixvelio.app.remove.idleUntil
import ixvelio.app.remove.pickPhotoAndOpen
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import ixvelio.app.remove.screen.picker.ImagePickerActivityTest
import ixvelio.app.remove.screen.picker.ImagePickerActivityTest.DevicePhotos
import ixvelio.app.remove.screen.removebg.crop.CropFragment
import ixvelio.app.remove.screen.removebg.editbackground.AddPhotoItemViewLarge
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment
import ixvelio.app.remove.screen.removebg.editbackground.RemoveBackgroundImagePickerActivity
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment
import navigation.ActivityIntents
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.fakes.FakeMediaProvider

/** The remove background screen as openService("remove_background") starts it, over a picked photo. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RemoveBackgroundActivityTest {
    /**
     * A JUnit rule, so its setup and teardown wrap each test.
     */
    @get:Rule
    val backend = StandInBackend()

    /**
     * Ends the Koin context after each test, so the next test's screen starts its own.
     */
    @After
    fun stopDependencyInjection() = stopKoin()

    private val grey = Color.rgb(230, 230, 230)

    /** A 60x40 photo on a plain grey background, a red subject at x 20..39, y 10..29. */
    private fun photo() = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).apply {
        eraseColor(grey)
        // Both ranges are inclusive, so the subject is 20x20 with (30, 20) at its middle.
        for (x in 20..39) for (y in 10..29) setPixel(x, y, Color.RED)
    }

    /** The photo(), opened as openService does. */
    private fun open(): RemoveBackgroundActivity {
        val intent = pickPhotoAndOpen("remove_background")
        // PNG keeps the grey and red exact in the file the screen opens.
        GlobalContext.get().get<ImageProcessor>().inputImageFile().outputStream().use { photo().compress(Bitmap.CompressFormat.PNG, 100, it) }
        val activity = Robolectric.buildActivity(RemoveBackgroundActivity::class.java, intent).setup().get()
        // The cut-out arrives asynchronously; both the mask and the editor's view must exist
        // before tests touch them.
        idleUntil("the cut-out") { activity.viewModel.uiState.value.maskBitmap != null && editor(activity)?.view != null }
        return activity
    }

    /**
     * Null until the nav host has created the main editor fragment.
     */
    private fun editor(activity: RemoveBackgroundActivity) =
        activity.navHost.childFragmentManager.fragments.filterIsInstance<RemoveBackgroundMainEditorFragment>().firstOrNull()

    /**
     * The tests read this mask's alpha: 255 where the subject is kept and 0 where it is removed.
     */
    private fun mask(activity: RemoveBackgroundActivity) = editor(activity)!!.binding!!.editorView.binding.brushImageView.exportMaskBitmap()!!

    /** The image the "saved" popup shows. */
    private fun saved(activity: RemoveBackgroundActivity): Bitmap {
        idleUntil("the saved popup") { activity.supportFragmentManager.fragments.any { it is PremiumPlanDialog } }
        // The popup's imageUri points at the saved image, which is decoded back through the same
        // content resolver.
        val uri = activity.supportFragmentManager.fragments.filterIsInstance<PremiumPlanDialog>().single().imageUri!!
        return activity.contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it) }
    }

    @Test
    fun aPhotoWithAPlainBackgroundComesOutCutOut() {
        val activity = open()
        y_2.V(y_2.t(), "IS_PREMIUM", true)
        editor(activity)!!.binding!!.bottomBar.findViewById<View>(R.id.save_available)!!.performClick()

        val saved = saved(activity)
        // Same size as the photo, an exact red subject, and alpha 0 at four points outside the red
        // square.
        assertEquals(60 to 40, saved.width to saved.height)
        assertEquals(Color.RED, saved.getPixel(30, 20))
        for ((x, y) in listOf(2 to 2, 10 to 20, 50 to 35, 30 to 5)) assertEquals("($x, $y)", 0, Color.alpha(saved.getPixel(x, y)))
    }

    /** The background editor, reached by the main editor's "Background" button, with its items shown. */
    private fun backgroundEditor(activity: RemoveBackgroundActivity): EditBackgroundFragment {
        // Also waits for the list's first children, since its items bind only after layout.
        editor(activity)!!.binding!!.editBackground.performClick()
        idleUntil("the background editor") {
            activity.navHost.childFragmentManager.fragments.any { it is EditBackgroundFragment && it.view != null && it.binding!!.backgroundList.childCount > 0 }
        }
        return activity.navHost.childFragmentManager.fragments.filterIsInstance<EditBackgroundFragment>().single()
    }

    /** Taps the item at [position] of the background list (BackgroundSelectionController: a space before each colour or photo). */
    private fun EditBackgroundFragment.tap(position: Int) {
        // Scrolls first so that a far item such as 16 gets a view holder; the wait covers the
        // layout pass that creates it.
        binding!!.backgroundList.scrollToPosition(position)
        idleUntil("item $position") { binding!!.backgroundList.findViewHolderForAdapterPosition(position) != null }
        binding!!.backgroundList.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** What the editor shows (EditBackgroundUiHandler's mainImageView): the cut-out's layer, unmoved, over the chosen background. */
    private fun EditBackgroundFragment.compose(): Bitmap? {
        val layers = binding!!.mainImageView.binding
        val background = (layers.backgroundView.drawable as? BitmapDrawable)?.bitmap ?: return null
        val cutout = (layers.layerView.imageView.drawable as BitmapDrawable).bitmap
        // Draws on a mutable copy, so the shown background is left unchanged. The cut-out is drawn
        // unscaled at (0, 0), so a dragged layer's offset does not show here. Returns null while
        // the background view has no BitmapDrawable.
        return background.copy(Bitmap.Config.ARGB_8888, true).also { Canvas(it).drawBitmap(cutout, 0f, 0f, null) }
    }

    /** An opaque colour saves as JPEG (SaveEditedImageJob), which may move each channel a little. */
    private fun assertNear(message: String, expected: Int, actual: Int) = assertTrue(
        "$message: ${Integer.toHexString(expected)} vs ${Integer.toHexString(actual)}",
        listOf(24, 16, 8, 0).all { Math.abs((expected shr it and 255) - (actual shr it and 255)) <= 4 },
    )

    @Test
    fun aChosenColourFillsTheBackgroundInTheSavedImage() {
        val activity = open()
        y_2.V(y_2.t(), "IS_PREMIUM", true)
        val background = backgroundEditor(activity)
        // The palette's blue (#2196F3), after the colour picker, the "none" item and six other colours.
        background.tap(16)
        background.binding!!.saveButton.findViewById<View>(R.id.save_available)!!.performClick()

        val saved = saved(activity)
        assertNear("subject", Color.RED, saved.getPixel(30, 20))
        // The three sample points all lie outside the subject, so they show the chosen colour.
        for ((x, y) in listOf(2 to 2, 10 to 20, 50 to 35)) assertNear("($x, $y)", Color.parseColor("#2196F3"), saved.getPixel(x, y))
        // The remove_background counter stays at 0 after this save.
        assertEquals(0, SaveCounterStore.saveCounterFlow().value.removeBackground)
    }

    @Test
    fun noneKeepsTheBackgroundTransparentInTheSavedImage() {
        val activity = open()
        y_2.V(y_2.t(), "IS_PREMIUM", true)
        val background = backgroundEditor(activity)
        // With a space before each item, 0 is the colour picker, 2 is none, 4, 6, …, 14 are the
        // six colours before blue, and blue is 16. Blue is tapped first and none second, so none
        // is the choice that counts.
        background.tap(16)
        background.tap(2)
        background.binding!!.saveButton.findViewById<View>(R.id.save_available)!!.performClick()

        val saved = saved(activity)
        assertEquals(Color.RED, saved.getPixel(30, 20))
        assertEquals(0, Color.alpha(saved.getPixel(2, 2)))
    }

    /**
     * The screen as the home opens it: its picker (over a device whose one photo is photo()) writes the picked photo,
     * as a JPEG, for the screen it starts.
     */
    private fun openFromThePicker(): RemoveBackgroundActivity {
        val app = RuntimeEnvironment.getApplication()
        // The grant lets the picker list the device's photos.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val file = java.io.File(app.cacheDir, "device_1.png")
        file.outputStream().use { photo().compress(Bitmap.CompressFormat.PNG, 100, it) }
        DevicePhotos.photos = listOf(ImagePickerActivityTest.Photo(1, "Camera", 100, file))
        // Registers DevicePhotos as the MediaStore provider, listing the one photo.
        Robolectric.setupContentProvider(DevicePhotos::class.java, MediaStore.AUTHORITY)
        val picker = Robolectric.buildActivity(ImagePickerActivity::class.java, ActivityIntents.createPickerIntent(app, "remove_background")).setup().get()
        // One photo gives two items, so the photo sits at position 1.
        idleUntil("the device's photo") { picker.binding!!.images.adapter!!.itemCount == 2 }
        val images = picker.binding!!.images
        // The RecyclerView is measured and laid out by hand at 1080x1920 so that position 1 has a
        // bound view holder.
        images.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        images.layout(0, 0, 1080, 1920)
        images.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idleUntil("the picked photo") { picker.isFinishing }
        // Robolectric's own MediaStore, which keeps what the screen saves, takes the device's photos' place.
        Robolectric.setupContentProvider(FakeMediaProvider::class.java, MediaStore.AUTHORITY)
        val activity = Robolectric.buildActivity(RemoveBackgroundActivity::class.java, shadowOf(picker).nextStartedActivity).setup().get()
        idleUntil("the cut-out") { activity.viewModel.uiState.value.maskBitmap != null && editor(activity)?.view != null }
        return activity
    }

    /** A green photo from the device as the background: the photo kind's first item opens the device's photos. */
    private fun EditBackgroundFragment.pickAGreenPhoto(activity: RemoveBackgroundActivity) {
        // Tab 1 switches the list to the photo kind; the wait holds until item 0 is an
        // AddPhotoItemViewLarge.
        binding!!.tabLayout.getTabAt(1)!!.select()
        idleUntil("the photo kind") { binding!!.backgroundList.findViewHolderForAdapterPosition(0)?.itemView is AddPhotoItemViewLarge }
        tap(0)
        // The tap starts RemoveBackgroundImagePickerActivity for a result; the shadow records the
        // launch without running it.
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(RemoveBackgroundImagePickerActivity::class.java.name, picker.intent.component!!.className)
        val photo = java.io.File(activity.cacheDir, "green.png").apply {
            outputStream().use { Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // A 30x20 green PNG returns as a RESULT_OK result with a file Uri, and receiveResult
        // delivers it to the activity.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // Waits until green shows at (2, 2), outside the subject.
        idleUntil("the photo background") { compose()?.getPixel(2, 2) == Color.GREEN }
    }

    @Test
    fun aPhotoPickedFromTheDeviceFillsTheBackgroundOfTheSavedImage() {
        val activity = openFromThePicker()
        y_2.V(y_2.t(), "IS_PREMIUM", true)
        val background = backgroundEditor(activity)
        background.pickAGreenPhoto(activity)
        background.binding!!.saveButton.findViewById<View>(R.id.save_available)!!.performClick()

        // Saved as JPEG (SaveEditedImageJob), from the picker's JPEG of the photo.
        val saved = saved(activity)
        assertNear("subject", Color.RED, saved.getPixel(30, 20))
        // Three points outside the subject take the photo's green.
        for ((x, y) in listOf(2 to 2, 10 to 20, 50 to 35)) assertNear("($x, $y)", Color.GREEN, saved.getPixel(x, y))
    }

    @Test
    fun aColourPickedInTheColourPickerFillsTheBackground() {
        val activity = open()
        val background = backgroundEditor(activity)
        // The picker's item, before the colours.
        background.tap(0)
        shadowOf(Looper.getMainLooper()).idle()
        // The colour picker dialog is a child of the background fragment.
        val picker = background.childFragmentManager.fragments.filterIsInstance<ColorPickerDialogFragment>().single()
        (picker.binding!!.colorPicker as ColorPickerView).selectByHsvColor(Color.GREEN)
        // selectByHsvColor set green; select confirms it.
        picker.binding!!.select!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Exact colours, since compose() works in memory and no JPEG is involved.
        assertEquals(Color.RED, background.compose()!!.getPixel(30, 20))
        assertEquals(Color.GREEN, background.compose()!!.getPixel(2, 2))
    }

    @Test
    fun undoRestoresTheBrushStroke() {
        val activity = open()
        val editor = editor(activity)!!
        val brush = editor.binding!!.editorView.binding.brushImageView
        // Before any stroke, the subject's centre is kept.
        assertEquals(255, Color.alpha(mask(activity).getPixel(30, 20)))

        // An erase stroke across the subject's middle, as the editor view hands a finger's path to the brush.
        val points = floatArrayOf(22f, 20f, 38f, 20f).also { brush.imageMatrix.mapPoints(it) }
        // drawAt takes points in the parent's coordinates, so the brush view's left and top are
        // added to the mapped image points.
        brush.drawAt(points[0] + brush.left, points[1] + brush.top)
        brush.drawAt(points[2] + brush.left, points[3] + brush.top)
        // Ends the stroke, so undo can take it back as one step.
        brush.resetBrushState()
        // The line from x 22 to 38 on y 20 passes over (30, 20), which turns transparent.
        assertEquals(0, Color.alpha(mask(activity).getPixel(30, 20)))

        // Undo and redo take effect without running the looper.
        editor.binding!!.undo.performClick()
        assertEquals(255, Color.alpha(mask(activity).getPixel(30, 20)))
        editor.binding!!.redo.performClick()
        assertEquals(0, Color.alpha(mask(activity).getPixel(30, 20)))
    }

    @Test
    fun aDragOfTheBrushSizeSliderSetsTheBrushWidth() {
        val editor = editor(open())!!
        val slider = editor.binding!!.brushSizeSlider
        val time = SystemClock.uptimeMillis()
        // DOWN and UP at 90% of the slider's width, halfway down its height.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            slider.dispatchTouchEvent(MotionEvent.obtain(time, time, action, slider.width * 0.9f, slider.height / 2f, 0))
        }
        assertTrue(slider.value > 40f)
        // The brush size is the value truncated to a whole number, so 45.6 gives 45.0.
        assertEquals(slider.value.toInt().toFloat(), editor.binding!!.editorView.binding.brushImageView.brushSize)
        // The size label is hidden after the release.
        assertEquals(View.GONE, editor.binding!!.brushSize.visibility)
    }

    /** Crops the photo to x 10..49, y 5..34 through the crop step. */
    private fun crop(activity: RemoveBackgroundActivity) {
        editor(activity)!!.binding!!.crop.performClick()
        idleUntil("the crop") { activity.navHost.childFragmentManager.fragments.any { it is CropFragment && it.view != null } }
        val crop = activity.navHost.childFragmentManager.fragments.filterIsInstance<CropFragment>().single()
        // Right and bottom are exclusive, so the rect is 40x30.
        crop.cropView.cropRect = Rect(10, 5, 50, 35)
        crop.requireView().findViewById<View>(R.id.apply)!!.performClick()
        // Also waits for the editor's view, since applying the crop returns to the main editor.
        idleUntil("the cropped photo") { activity.viewModel.uiState.value.editingBitmap?.width == 40 && editor(activity)?.view != null }
    }

    @Test
    fun theCropCutsThePhotoAndItsMaskAlikeAndUndoTakesItBack() {
        val activity = open()
        crop(activity)
        // The crop view may adjust the rect; the photo and its mask are cut by the same one.
        val photo = activity.viewModel.uiState.value.editingBitmap!!
        val mask = activity.viewModel.uiState.value.maskBitmap!!
        assertEquals(photo.width to photo.height, mask.width to mask.height)
        // For every pixel, alpha is 255 exactly where the cropped photo is red and 0 elsewhere.
        for (x in 0 until photo.width) for (y in 0 until photo.height) {
            assertEquals("($x, $y)", if (photo.getPixel(x, y) == Color.RED) 255 else 0, Color.alpha(mask.getPixel(x, y)))
        }
        editor(activity)!!.binding!!.undo.performClick()
        // Undo brings back the 60x40 photo.
        assertEquals(60 to 40, activity.viewModel.uiState.value.editingBitmap!!.let { it.width to it.height })
    }

    @Test
    fun resetGoesBackToTheOpenedPhotoAndDropsTheHistory() {
        val activity = open()
        crop(activity)
        editor(activity)!!.binding!!.reset.performClick()

        // Reset restores the 60 px photo and its mask, and empties the brush undo stack.
        idleUntil("the opened photo") { activity.viewModel.uiState.value.editingBitmap?.width == 60 }
        assertEquals(60, activity.viewModel.uiState.value.maskBitmap!!.width)
        assertTrue(activity.viewModel.brushHistory.undoStack.isEmpty())
    }

    @Test
    fun aRunningJobShowsTheBlockView() {
        val activity = open()
        val blockView = editor(activity)!!.binding!!.blockView
        // These calls take the view model: the first shows blockView after the looper runs, and
        // the second hides it.
        RemoveBackgroundViewModel.resetBrushState(activity.viewModel)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, blockView.visibility)
        RemoveBackgroundViewModel.clearBrushState(activity.viewModel)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, blockView.visibility)
    }

    @Test
    fun savingAtTheLimitShowsTheDailyLimitSheet() {
        // The counter is set to 3 before the screen opens, so reach_limit shows from the start.
        SaveCounterStore.updateSaveCounter(SaveCounterStore.saveCounterFlow().value.copy(removeBackground = 3))
        val activity = open()
        val editor = editor(activity)!!
        val limit = editor.binding!!.bottomBar.findViewById<View>(R.id.reach_limit)!!
        assertEquals(View.VISIBLE, limit.visibility)
        limit.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val sheet = editor.childFragmentManager.fragments.filterIsInstance<DailyLimitBottomSheet>().single()
        assertEquals("remove_background", sheet.getService())
        // The sheet opens and nothing is saved.
        assertEquals(null, activity.viewModel.uiState.value.saveImageResult)
    }

    @Test
    fun aFreeUserUnderTheLimitIsOfferedTheDownloadChoiceWhoseAdSaves() {
        val activity = open()
        editor(activity)!!.binding!!.bottomBar.findViewById<View>(R.id.save_available)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // A free user under the limit gets the tier choice, and nothing is saved before a choice
        // is made.
        val choice = editor(activity)!!.childFragmentManager.fragments.filterIsInstance<TierSelectDialogFragment>().single()
        assertEquals(null, activity.viewModel.uiState.value.saveImageResult)
        // Calls the standard choice's callback directly, after which the saved popup's image holds
        // the red subject.
        choice.callback!!.onStandardSelected()
        assertEquals(Color.RED, saved(activity).getPixel(30, 20))
    }

    @Test
    fun resetIsOfferedOnceTheOpenedPhotoIsKnownAndAnUnreadableOneShowsTheError() {
        val activity = open()
        val editor = editor(activity)!!
        // Reset is enabled once the opened photo's path is known.
        idleUntil("the reset offered") { editor.binding!!.reset.isEnabled }
        // Deleting that file makes the reset fail, and the ActionDialog shows the error.
        java.io.File(editor.sharedViewModel.uiState.value.imagePath!!).delete()
        editor.binding!!.reset.performClick()

        idleUntil("the error dialog") { activity.supportFragmentManager.fragments.any { it is ActionDialog } }
    }

    @Test
    fun undoAndRedoTakeTheBackgroundBackAndForth() {
        val background = backgroundEditor(open())
        background.tap(16)
        // Exact blue in the in-memory composition.
        assertEquals(Color.parseColor("#2196F3"), background.compose()!!.getPixel(2, 2))

        background.binding!!.undo.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Undo returns to the transparent background that was there before blue.
        assertEquals(0, Color.alpha(background.compose()!!.getPixel(2, 2)))
        background.binding!!.redo.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Color.parseColor("#2196F3"), background.compose()!!.getPixel(2, 2))
    }

    @Test
    fun aTapOnTheSliderOverAPhotoBlursItAsOneStepThatUndoTakesBack() {
        val activity = open()
        val background = backgroundEditor(activity)
        background.pickAGreenPhoto(activity)
        val blur = background.viewModel.state.value.blur
        val slider = background.binding!!.opacitySlider
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // DOWN and UP at 75% of the slider's width.
            slider.dispatchTouchEvent(MotionEvent.obtain(time, time, action, slider.width * 0.75f, slider.height / 2f, 0))
        }
        // 200 ms of looper time lets the slider's change reach the state.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        assertTrue(background.viewModel.state.value.blur != blur)

        background.binding!!.undo.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Undo restores the earlier blur, and the green photo stays as the background.
        assertEquals(blur, background.viewModel.state.value.blur)
        assertEquals(Color.GREEN, background.compose()!!.getPixel(2, 2))
    }

    @Test
    fun aDraggedCutOutKeepsItsPlaceAndUndoPutsItBack() {
        val background = backgroundEditor(open())
        val layer = background.binding!!.mainImageView.objectLayerView
        val time = SystemClock.uptimeMillis()
        // DOWN at x 20, then MOVE and UP at x 30: a 10 px drag to the right on y 20, in the layer
        // view's coordinates.
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 20f, MotionEvent.ACTION_MOVE to 30f, MotionEvent.ACTION_UP to 30f)) {
            layer.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, 20f, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
        // The drag's 10 px is stored as translateX, and the boundary view shows.
        assertEquals(10f, background.viewModel.state.value.objectInfo!!.translateX)
        assertEquals(View.VISIBLE, layer.boundaryView.visibility)

        background.binding!!.undo.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Undo puts the layer back at translation 0.
        assertEquals(0f, layer.translationX)
    }

    @Test
    fun theMagicCutBannerHandsThePhotoToAnEditorAndItsCloseHidesIt() {
        val activity = open()
        y_2.U(y_2.t(), "EDITING_PHOTO_URI", "content://media/external/images/media/7")
        val background = backgroundEditor(activity)
        background.binding!!.magicCutBanner.performClick()

        val chooser = shadowOf(activity).nextStartedActivity
        // The chooser wraps an ACTION_EDIT intent carrying the photo's Uri as its data.
        val edit = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_EDIT to Uri.parse("content://media/external/images/media/7"), edit.action to edit.data)
        background.binding!!.magicCutClose.performClick()
        // The close button hides the banner.
        assertEquals(View.GONE, background.binding!!.magicCutBanner.visibility)
    }
}
