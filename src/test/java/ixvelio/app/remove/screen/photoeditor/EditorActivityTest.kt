/*
 * Exercises the photo editor under Robolectric. Each test writes a 400 x 300 photo, red on its
 * left half and blue on its right, into the cache file where the picker leaves it, opens
 * EditorActivity, then drives it through its bottom navigation, tool menus and raw touch events.
 * Because the photo's halves are known, flips, saves and thumbnails are checked by sampling pixels
 * with close, and crops by their aspect ratio. Tool switches, applies and saves involve posted and
 * background work, so each step is followed by idle or idleUntil before anything is read. Saves go
 * through the view model's gallery flow and are read back through the content resolver.
 */
package ixvelio.app.remove.screen.photoeditor

import android.app.ActivityManager
import android.content.Intent
import android.content.pm.ConfigurationInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import ixvelio.app.remove.screen.photoeditor.text.pager.TextItemView
import app.editor.graphic.StickerGraphicView
import com.facebook.internal.SaveCounterStore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dialog.DownloadEnhanceImageFragment
import ixvelio.app.remove.R
import ixvelio.app.remove.StandInBackend
import ixvelio.app.remove.idleUntil
import androidx.core.view.children
import ixvelio.app.remove.customview.slider.SnapSlider
import ixvelio.app.remove.screen.photoeditor.crop.CropItemView
import ixvelio.app.remove.screen.photoeditor.crop.CropRatio
import ixvelio.app.remove.screen.photoeditor.crop.FlipHorizontalCropRatio
import ixvelio.app.remove.screen.photoeditor.navigation.EditorNavigationItemView
import ixvelio.app.remove.screen.photoeditor.filter.FilterItemView
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter
import androidx.core.view.isVisible
import ixvelio.app.remove.screen.photoeditor.crop.PostCropRatio
import ixvelio.app.remove.screen.photoeditor.crop.RotateCropRatio
import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool
import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerItemView
import ixvelio.app.remove.screen.photoeditor.text.input.TextColorItemView
import ixvelio.app.remove.screen.photoeditor.text.input.TextInputDialogFragment
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import unlock.UnlockDialog
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorActivityTest {

    /**
     * The backend rule is created anew for each test, with the instance.
     */
    @get:Rule val backend = StandInBackend()

    private val context = RuntimeEnvironment.getApplication()

    /** The picked photo, 400 x 300, red on its left half and blue on its right, where the picker leaves it. */
    private fun pickPhoto() {
        val photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)
        // Pixel by pixel: columns 0 to 199 are red and columns 200 to 399 are blue.
        for (x in 0 until 400) for (y in 0 until 300) photo.setPixel(x, y, if (x < 200) Color.RED else Color.BLUE)
        // PNG bytes go under a .jpg name. BitmapFactory decodes by content, not by name, and PNG
        // keeps pure red and blue exact.
        File(context.cacheDir, "process_image.jpg").outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** The editor as BaseActivity.openService("editor") starts it, on a device that reports OpenGL ES 2 as phones do. */
    private fun openEditor(): EditorActivity {
        pickPhoto()
        shadowOf(context.getSystemService(ActivityManager::class.java))
            .setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x20000 })
        val intent = Intent(context, EditorActivity::class.java)
            .putExtra("ARG_IS_SAMPLE_IMAGE", false)
            .putExtra("ARG_PICKER_IS_CLOSED", true)
        // The device configuration is set before the activity is built, so the editor sees it from
        // its first start.
        val activity = Robolectric.buildActivity(EditorActivity::class.java, intent).setup().get()
        idle()
        return activity
    }

    /**
     * Advances the main looper by 500 ms, running what falls due in that time. Unlike idleUntil,
     * it does not wait for background threads.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    private fun EditorActivity.openCrop() = openTool(EditorTool.CROP)

    /** The crop's result becomes the editor's image (the crop apply button), and is read back from its file. */
    private fun EditorActivity.applyCrop(): Bitmap {
        // The apply button writes the crop's result as the editor's new current image.
        requireViewById<android.view.View>(R.id.tv_crop_apply).performClick()
        idle()
        // The result is read from the current image's file, so the checks see what the editor will
        // keep.
        return viewModel.imageProcessor.loadBitmap(viewModel.currentImageUri().path!!)
    }

    @Test
    fun cropToAFixedRatioGivesThatRatio() {
        val editor = openEditor()
        editor.openCrop()
        editor.tapCropOption(PostCropRatio.INSTANCE)
        val cropped = editor.applyCrop()
        // 4:5, within a pixel of rounding.
        assertEquals(4f / 5f, cropped.width.toFloat() / cropped.height, 0.01f)
        // An applied crop replaces the current image, so it no longer matches the original.
        assertNotEquals(editor.viewModel.originImageUri, editor.viewModel.currentImageUri())
    }

    @Test
    fun rotateTurnsWidthAndHeight() {
        val editor = openEditor()
        editor.openCrop()
        editor.tapCropOption(RotateCropRatio.INSTANCE)
        // The default frame holds the whole 400 x 300 photo; rotated, it becomes 300 x 400, a
        // ratio of 0.75.
        val rotated = editor.applyCrop()
        // The 4:3 photo (in the crop window's default frame) comes out 3:4.
        assertEquals(3f / 4f, rotated.width.toFloat() / rotated.height, 0.01f)
    }

    @Test
    fun flipMirrorsThePixels() {
        val editor = openEditor()
        editor.openCrop()
        editor.tapCropOption(FlipHorizontalCropRatio.INSTANCE)
        // A horizontal flip moves the blue right half to the left and the red left half to the
        // right.
        val flipped = editor.applyCrop()
        // x = 10 lies in what was the blue side before the flip.
        assertEquals(Color.BLUE, flipped.getPixel(10, 150))
        // Sampled at width minus 10, so the check holds even if the crop's width is not exactly
        // 400.
        assertEquals(Color.RED, flipped.getPixel(flipped.width - 10, 150))
    }

    @Test
    fun anAdjustmentIsKeptInTheStateAndReachesTheGpuImageFilter() {
        val editor = openEditor()
        editor.openTool(EditorTool.ADJUST)
        // The adjustment menu selects its first adjustment, brightness (-100..100); its slider is dragged to three
        // quarters, and the finished drag is kept in the state.
        val slider = editor.menuAdjust.requireViewById<SnapSlider>(R.id.slider)
        // A down and an up at the same point, with no move between them, set the value at three
        // quarters of the slider's width.
        touch(slider, MotionEvent.ACTION_DOWN, slider.width * 0.75f, slider.height / 2f)
        touch(slider, MotionEvent.ACTION_UP, slider.width * 0.75f, slider.height / 2f)
        idle()
        val state = (editor.viewModel.currentToolState() as app.photoeditor.stickers.EditorAdjustState).state
        // Three quarters of a -100..100 range falls above zero.
        assertTrue(slider.value > 0f)
        // The finished drag's value is stored under the adjustment's key, Brightness.
        assertEquals(slider.value, state.adjustValues["Brightness"])
        // The preview's filter is a group, and the adjustment adds a brightness filter to it.
        val group = editor.filterView.filter as GPUImageFilterGroup
        assertTrue(group.filters.any { it is GPUImageBrightnessFilter })
        // What the save writes is GPUImage's drawing of that group (a stand-in here, README).
        assertNotNull(editor.previewFilter())
    }

    @Test
    fun cropGivesTheToolbarAndTheToolsWayToItsBarUntilClosed() {
        val editor = openEditor()
        editor.openCrop()
        // While crop is open, the save button and the tool navigation are hidden and the crop bar
        // takes their place.
        assertFalse(editor.binding.toolbar.tvSave.isVisible)
        assertFalse(editor.navigation.isVisible)
        assertTrue(editor.binding.cropNavigation.isVisible)
        // Closing crop brings back the save button and the navigation and hides the crop bar.
        editor.requireViewById<View>(R.id.ic_crop_close).performClick()
        idle()
        assertTrue(editor.binding.toolbar.tvSave.isVisible)
        assertTrue(editor.navigation.isVisible)
        assertFalse(editor.binding.cropNavigation.isVisible)
    }

    @Test
    fun theMenuTakesTheOpenToolsHeight() {
        val editor = openEditor()
        editor.openTool(EditorTool.STICKERS)
        // With the stickers tool open, the menu takes the layer tools' height from resources.
        assertEquals(editor.resources.getDimensionPixelSize(R.dimen.editor_menu_height_layers), editor.toolMenuView.height)
    }

    @Test
    fun layersStayBetweenTheLayerToolsAndAreDrawnIntoThePhotoWhenLeft() {
        val editor = openEditor()
        editor.openTool(EditorTool.TEXT)
        idleUntil("the text menu's styles") { editor.textStyleEntry("black") != null }
        // Tapping a style adds a text layer.
        editor.textStyleEntry("black")!!.performClick()
        idle()
        editor.openTool(EditorTool.STICKERS)
        // Moving to another layer tool keeps the layer live and leaves the current image as the
        // original.
        assertTrue(editor.graphicView.hasGraphic())
        assertEquals(editor.viewModel.originImageUri, editor.viewModel.currentImageUri())
        // A tool that is not a layer tool draws the layer into the image: the layer is gone and
        // the current image is a new file.
        editor.openTool(EditorTool.FILTER)
        assertFalse(editor.graphicView.hasGraphic())
        assertNotEquals(editor.viewModel.originImageUri, editor.viewModel.currentImageUri())
    }

    @Test
    fun undoTakesBackALayerAndRedoBringsItAgain() {
        val editor = openEditor()
        editor.openTool(EditorTool.TEXT)
        idleUntil("the text menu's styles") { editor.textStyleEntry("black") != null }
        editor.textStyleEntry("black")!!.performClick()
        idle()
        // Undo removes the added layer, and redo after it restores the same one.
        editor.requireViewById<View>(R.id.btn_undo).performClick()
        idle()
        assertFalse(editor.graphicView.hasGraphic())
        editor.requireViewById<View>(R.id.btn_redo).performClick()
        idle()
        assertTrue(editor.graphicView.hasGraphic())
    }

    /** The thumbnails that the editor makes of the picked photo (FilterPreviewJob) reach the filters' entries. */
    @Test
    fun theFiltersThumbnailsReachTheirEntries() {
        val editor = openEditor()
        val filters = editor.menuFilter.requireViewById<RecyclerView>(R.id.rv_filter)
        // Looked up again on each call, because RecyclerView may rebind or replace the row's view
        // between polls.
        fun mono() = filters.children.filterIsInstance<FilterItemView>().first { it.item.filterId == "Mono" }
        idleUntil("Mono's thumbnail") { mono().uri != null }

        // The entry's uri is the one the filter view model holds for Mono.
        assertEquals(editor.filterViewModel.value.resultsState.value?.get("Mono"), mono().uri)
        // The stand-in renders no filter, so the thumbnail is the photo itself: red on its left, blue on its right.
        val thumbnail = BitmapFactory.decodeFile(mono().uri!!.path)
        // The samples sit at a quarter and at three quarters of the width; with a 100 px thumbnail
        // that is x = 25, in the red half, and x = 75, in the blue half.
        assertTrue(close(Color.RED, thumbnail.getPixel(thumbnail.width / 4, thumbnail.height / 2)))
        assertTrue(close(Color.BLUE, thumbnail.getPixel(thumbnail.width * 3 / 4, thumbnail.height / 2)))
    }

    @Test
    fun theSaveButtonCountsTheSavesLeft() {
        // Remote Config is activated before the editor opens, so the values it reads are the
        // activated ones.
        FirebaseRemoteConfig.getInstance().activate()
        // One editor save already counted today before the editor opens.
        SaveCounterStore.updateSaveCounter(SaveCounterStore.saveCounterFlow().value.copy(editor = 1))
        val editor = openEditor()
        // With one save used, the counter shows 2 saves left.
        assertEquals("2", editor.binding.toolbar.tvSave.requireViewById<android.widget.TextView>(R.id.counter).text.toString())
    }

    @Test
    fun aSaveShowsTheSavedPopupOnce() {
        val editor = openEditor()
        editor.saveAndRead()
        idle()
        // After the save, the saved-image dialog is added.
        assertTrue(editor.savedImageDialog!!.isAdded)
        // The flag is cleared once the popup has been shown, so a later save does not show it
        // again.
        assertFalse(editor.viewModel.galleryUiModelFlow.value.shouldShowSaveImagePopup)
    }

    /** Taps Mono in the filter menu, which opens on its "All" tab (Mono is its second entry, after "None"). */
    private fun EditorActivity.tapMono() {
        val filters = menuFilter.requireViewById<RecyclerView>(R.id.rv_filter)
        // The entries are real item views, so performClick goes through their own click handling.
        filters.children.filterIsInstance<FilterItemView>().first { it.item.filterId == "Mono" }.performClick()
        idle()
    }

    @Test
    fun aFilterTappedInTheFilterMenuIsKeptInTheStateAndPreviewed() {
        val editor = openEditor()
        editor.tapMono()
        val state = (editor.viewModel.currentToolState() as app.photoeditor.stickers.EditorFilterState).filterState
        // The state keeps both the tab and the filter, so undo and redo can restore them.
        assertEquals("All", state.filterTabId)
        assertEquals("Mono", state.filterId)
        assertTrue(editor.filterView.filter is GPUImageGrayscaleFilter)
        // A picked filter shows the strength slider.
        assertTrue(editor.slider.isVisible)
    }

    @Test
    fun aFilterAndAnAdjustmentAreAppliedAndSavedAndTheToolsSwitchAfterThem() {
        val editor = openEditor()
        editor.tapMono()
        // Leaving the filter tool draws Mono into the editor's image.
        editor.openTool(EditorTool.ADJUST)
        // Mono was drawn in, so the current image is a new file.
        assertNotEquals(editor.viewModel.originImageUri, editor.viewModel.currentImageUri())
        val slider = editor.menuAdjust.requireViewById<SnapSlider>(R.id.slider)
        // The same three-quarter tap on the adjustment slider as in the adjustment test.
        touch(slider, MotionEvent.ACTION_DOWN, slider.width * 0.75f, slider.height / 2f)
        touch(slider, MotionEvent.ACTION_UP, slider.width * 0.75f, slider.height / 2f)
        idle()
        // GPUImage's drawing is a stand-in here that hands back the photo unfiltered (README).
        val saved = editor.saveAndRead()
        // Filter and adjustment leave the size alone: the saved image is still 400 px wide.
        assertEquals(400, saved.width)
        // x = 10 falls in the red half and x = 390 in the blue half, the halves of the 400 px
        // photo.
        assertTrue(close(Color.RED, saved.getPixel(10, 150)))
        assertTrue(close(Color.BLUE, saved.getPixel(390, 150)))
        // Crop after it: the crop view loads the adjusted image, and one crop session takes a second option.
        editor.openCrop()
        // Rotating the 400 x 300 image gives 300 x 400, a ratio of 3:4.
        editor.tapCropOption(RotateCropRatio.INSTANCE)
        assertEquals(3f / 4f, editor.applyCrop().let { it.width.toFloat() / it.height }, 0.01f)
        // Without closing crop, a second option is applied to the rotated result and gives 4:5.
        editor.tapCropOption(PostCropRatio.INSTANCE)
        assertEquals(4f / 5f, editor.applyCrop().let { it.width.toFloat() / it.height }, 0.01f)
    }

    @Test
    fun undoTakesBackAPickedFilterAndRedoBringsItAgain() {
        val editor = openEditor()
        editor.tapMono()
        // After one change, undo empties the tool state to null.
        editor.requireViewById<View>(R.id.btn_undo).performClick()
        idle()
        assertEquals(null, editor.viewModel.currentToolState())
        editor.requireViewById<View>(R.id.btn_redo).performClick()
        idle()
        // Redo brings back the filter state with Mono.
        assertEquals("Mono", (editor.viewModel.currentToolState() as app.photoeditor.stickers.EditorFilterState).filterState.filterId)
    }

    @Test
    fun saveForAFreeUserOffersTheDownloadChoice() {
        val editor = openEditor()
        editor.tapSave()
        // The download choice is found by its tag, and the cast makes a fragment of another type
        // fail.
        assertNotNull(editor.supportFragmentManager.findFragmentByTag("DownloadEnhanceImageFragment") as DownloadEnhanceImageFragment?)
    }

    @Test
    fun saveForAFreeUserPastTodaysSavesGoesThroughTheUnlockChoice() {
        FirebaseRemoteConfig.getInstance().activate()
        // Three editor saves counted before the editor opens.
        SaveCounterStore.updateSaveCounter(SaveCounterStore.saveCounterFlow().value.copy(editor = 3))
        val editor = openEditor()
        editor.tapSave()
        // Past the limit, saving leads to the unlock dialog instead of the download choice.
        val dialog = editor.supportFragmentManager.findFragmentByTag(UnlockDialog.TAG) as UnlockDialog
        // The dialog is told which service asked, through its ARG_SERVICE argument.
        assertEquals("editor", dialog.requireArguments().getString(UnlockDialog.ARG_SERVICE))
    }

    /** Taps the save button's shown part: saving, or (today's free saves used up) the limit's. */
    private fun EditorActivity.tapSave() {
        // Exactly one of the two parts is visible at a time; single() throws if both or neither
        // are.
        listOf(R.id.save_available, R.id.reach_limit).map { requireViewById<View>(it) }.single { it.isVisible }.performClick()
        idle()
    }

    /** Taps the tool's entry in the bottom navigation. */
    private fun EditorActivity.openTool(tool: EditorTool) {
        // Scrolling to the enum's ordinal lays out that tool's entry, which the lookup below
        // needs, as the navigation lists tools in EditorTool order.
        navigation.scrollToPosition(tool.ordinal)
        idle()
        navigation.children.filterIsInstance<EditorNavigationItemView>().first { it.item == tool }.performClick()
        idle()
        // The view model's current tool confirms that the tap went through.
        assertEquals(tool, viewModel.currentTool())
    }

    /** Taps the option's entry in the crop menu. */
    private fun EditorActivity.tapCropOption(ratio: CropRatio) {
        // The option's entry is scrolled into view first, since off-screen rows have no child view
        // to click.
        menuCrop.scrollToPosition(cropRatios.indexOf(ratio))
        idle()
        // The entry is matched by its shown label, and the click goes to its inner video view,
        // which takes the tap.
        menuCrop.children.filterIsInstance<CropItemView>().first { it.title == ratio.getLabel(this) }.binding.videoView.performClick()
        idle()
    }

    /** Saves (BitmapSaver, as the save choice does) and reads the saved image back from the gallery. */
    private fun EditorActivity.saveAndRead(): Bitmap {
        // startSave is the save choice's own step; the result arrives later in galleryUiModelFlow.
        startSave()
        idleUntil("the saved image") { viewModel.galleryUiModelFlow.value.saveImageResult != null }
        val uri = viewModel.galleryUiModelFlow.value.saveImageResult!!.uri
        // The saved image is read back through its content uri, as the gallery would read it.
        return context.contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it) }
    }

    /**
     * Needs every channel within 40 on its own, not their sum. For example, (230, 20, 20) against
     * red passes here with 25, 20 and 20, but its sum of 65 would fail the enhance test's close.
     */
    private fun close(a: Int, b: Int) =
        Math.abs(Color.red(a) - Color.red(b)) < 40 && Math.abs(Color.green(a) - Color.green(b)) < 40 && Math.abs(Color.blue(a) - Color.blue(b)) < 40

    /** The text menu's entry of the style [id] on its styles page (the page after the recent styles). */
    private fun EditorActivity.textStyleEntry(id: String): TextItemView? {
        // ViewPager2's first child is its internal RecyclerView, whose adapter position 1 is the
        // styles page.
        val pages = toolMenuView.menuText.requireViewById<ViewPager2>(R.id.viewpager).getChildAt(0) as RecyclerView
        // Returns null while that page is not bound yet, which lets idleUntil try again.
        val page = pages.findViewHolderForAdapterPosition(1)?.itemView ?: return null
        // Each step is null-safe, so a page without its list or without the style also gives null.
        return page.findViewById<RecyclerView>(R.id.sticker_list)?.children?.filterIsInstance<TextItemView>()?.firstOrNull { it.item.id == id }
    }

    /** A text added by the text tool's menu, then tapped twice (the first selects it): the dialog that edits it. */
    private fun EditorActivity.openTextInput(): TextInputDialogFragment {
        openTool(EditorTool.TEXT)
        idleUntil("the text menu's styles") { textStyleEntry("white") != null }
        textStyleEntry("white")!!.performClick()
        idle()
        // The new text is the container's first layer.
        val layer = graphicView.graphicContainer.getChildAt(0) as app.editor.graphic.TextGraphicView
        // Two taps: the first selects the layer and the second opens the text dialog.
        repeat(2) {
            touch(layer, MotionEvent.ACTION_DOWN, layer.width / 2f, layer.height / 2f)
            touch(layer, MotionEvent.ACTION_UP, layer.width / 2f, layer.height / 2f)
            idle()
        }
        // single() also asserts that only one text dialog is open.
        return supportFragmentManager.fragments.filterIsInstance<TextInputDialogFragment>().single()
    }

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        // The down time and the event time are the same instant, and the coordinates are relative
        // to the view.
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }

    @Test
    fun aChosenStickerAppearsInTheSavedImageWhereItWasPlaced() {
        val editor = openEditor()
        editor.openTool(EditorTool.STICKERS)
        // The tabs: the recent stickers, then the backend's groups (shapes, stars); the stars' tab shows its page.
        val tabs = editor.stickerMenu.binding.rvTab
        // Three tabs: the recent stickers plus two groups.
        idleUntil("the sticker groups' tabs") { tabs.childCount == 3 }
        tabs.getChildAt(2).performClick()
        // Waits until the stars' page, at adapter position 2, is bound and has a first sticker.
        idleUntil("the stars' page") { findSticker(editor, 2) != null }
        findSticker(editor, 2)!!.performClick()
        // Adding the sticker finishes asynchronously, so the test waits for the layer to appear.
        idleUntil("the sticker layer") { editor.graphicView.hasGraphic() }
        idle()
        val layer = editor.graphicView.graphicContainer.getChildAt(0) as StickerGraphicView
        // Dragged 100 px to the left.
        touch(layer, MotionEvent.ACTION_DOWN, layer.width / 2f, layer.height / 2f)
        // A move 100 px left of the down point drags the layer by that much.
        touch(layer, MotionEvent.ACTION_MOVE, layer.width / 2f - 100, layer.height / 2f)
        touch(layer, MotionEvent.ACTION_UP, layer.width / 2f - 100, layer.height / 2f)
        // The drag shows up as the layer's translation, within 1 px.
        assertEquals(-100f, layer.translationX, 1f)

        val saved = editor.saveAndRead()
        // The ratio between the saved image and the on-screen container. With a 400 px image and
        // an 800 px container it is 0.5, so a drag of -100 px on screen is -50 px in the saved
        // image.
        val scale = saved.width / editor.graphicView.graphicContainer.width.toFloat()
        // The colour at the centre of the sticker's own bitmap is what must appear in the saved
        // image.
        val star = layer.bitmap.getPixel(layer.bitmap.width / 2, layer.bitmap.height / 2)
        // This assumes the layer started at the centre: 400 / 2 + (-100 × 0.5) = 150 in the
        // example.
        val x = (saved.width / 2 + layer.translationX * scale).toInt()
        val y = (saved.height / 2 + layer.translationY * scale).toInt()
        assertTrue("star at ($x, $y): ${Integer.toHexString(saved.getPixel(x, y))}", close(star, saved.getPixel(x, y)))
        // Where it was before the drag, the photo (its blue half) shows.
        assertTrue(close(Color.BLUE, saved.getPixel(saved.width / 2 + 10, y)))
    }

    /** The first sticker on the sticker menu's page [page]. */
    private fun findSticker(editor: EditorActivity, page: Int): StickerItemView? {
        val pages = editor.stickerMenu.binding.stickerViewpager.getChildAt(0) as RecyclerView
        val pageView = pages.findViewHolderForAdapterPosition(page)?.itemView ?: return null
        // Takes the first sticker in the page's list, or null if that child is not a sticker item.
        return pageView.findViewById<RecyclerView>(R.id.sticker_list)?.getChildAt(0) as? StickerItemView
    }

    @Test
    fun aTypedTextInAChosenColourAppearsInTheSavedImage() {
        val editor = openEditor()
        val dialog = editor.openTextInput()
        dialog.binding.edtText.setText("HELLO")
        // A large size, so the text covers enough pixels for the count below.
        dialog.binding.sliderTextSize.value = 72f
        // Black, the list's first colour (the photo has none, and a new text is white).
        val black = dialog.binding.rvColor.let { list ->
            (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<TextColorItemView>().first { it.color == "#000000" }
        }
        // Picks black so the text's pixels differ from everything in the red and blue photo.
        black.performClick()
        dialog.binding.btnDone.performClick()
        idle()
        assertTrue(editor.graphicView.hasGraphic())

        val saved = editor.saveAndRead()
        var blackPixels = 0
        // Every pixel is tested; pure red and pure blue differ from black by 255 in one channel,
        // so only the text's pixels count.
        for (x in 0 until saved.width) for (y in 0 until saved.height) if (close(Color.BLACK, saved.getPixel(x, y))) blackPixels++
        assertTrue("black pixels: $blackPixels", blackPixels > 100)
    }

    @Test
    fun aStyleTappedInTheTextMenuAddsASampleTextInThatStyle() {
        val editor = openEditor()
        editor.openTool(EditorTool.TEXT)
        idleUntil("the text menu's styles") { editor.textStyleEntry("black") != null }
        editor.textStyleEntry("black")!!.performClick()
        idle()
        val layer = editor.graphicView.graphicContainer.getChildAt(0) as app.editor.graphic.TextGraphicView
        // A tapped style adds the sample text from resources.
        assertEquals(editor.getString(R.string.editor_tool_text_input_sample_text), layer.objectView.text.toString())
        // The black style's colour is applied to the sample text.
        assertEquals(Color.BLACK, layer.objectView.currentTextColor)
    }

    @Test
    fun aLayersCloseIconRemovesIt() {
        val editor = openEditor()
        val dialog = editor.openTextInput()
        dialog.binding.edtText.setText("HI")
        dialog.binding.btnDone.performClick()
        idle()
        // Cast to the common GraphicView, since the close icon belongs to every layer type.
        val layer = editor.graphicView.graphicContainer.getChildAt(0) as app.editor.graphic.GraphicView
        // The close icon removes the layer from the container.
        layer.closeIconView.performClick()
        idle()
        assertFalse(editor.graphicView.hasGraphic())
    }

    @Test
    fun tappingASelectedTextEditsIt() {
        val editor = openEditor()
        val dialog = editor.openTextInput()
        dialog.binding.edtText.setText("HI")
        dialog.binding.btnDone.performClick()
        idle()
        // The edited layer stays selected; a tap on it opens the text dialog on its text.
        val layer = editor.graphicView.graphicContainer.getChildAt(0) as app.editor.graphic.TextGraphicView
        // After editing, the layer is still selected, so a single tap opens the dialog.
        touch(layer, MotionEvent.ACTION_DOWN, layer.width / 2f, layer.height / 2f)
        touch(layer, MotionEvent.ACTION_UP, layer.width / 2f, layer.height / 2f)
        idle()
        val edit = editor.supportFragmentManager.fragments.filterIsInstance<TextInputDialogFragment>().single()
        // The dialog opens on the layer's current text.
        assertEquals("HI", edit.binding.edtText.text.toString())
        edit.binding.edtText.setText("BYE")
        edit.binding.btnDone.performClick()
        idle()
        // Done writes the new text back into the same layer view.
        assertEquals("BYE", layer.objectView.text.toString())
    }
}
