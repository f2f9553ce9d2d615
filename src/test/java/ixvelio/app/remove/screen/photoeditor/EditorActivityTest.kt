package ixvelio.app.remove.screen.photoeditor

import android.app.ActivityManager
import android.content.Intent
import android.content.pm.ConfigurationInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import com.facebook.internal.SaveCounterStore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dialog.DownloadEnhanceImageFragment
import ixvelio.app.remove.R
import ixvelio.app.remove.StandInBackend
import ixvelio.app.remove.screen.photoeditor.crop.FlipHorizontalCropRatio
import ixvelio.app.remove.screen.photoeditor.crop.PostCropRatio
import ixvelio.app.remove.screen.photoeditor.crop.RotateCropRatio
import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import org.junit.Assert.assertEquals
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

    @get:Rule val backend = StandInBackend()

    private val context = RuntimeEnvironment.getApplication()

    /** The picked photo, 400 x 300, red on its left half and blue on its right, where the picker leaves it. */
    private fun pickPhoto() {
        val photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)
        for (x in 0 until 400) for (y in 0 until 300) photo.setPixel(x, y, if (x < 200) Color.RED else Color.BLUE)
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
        val activity = Robolectric.buildActivity(EditorActivity::class.java, intent).setup().get()
        idle()
        return activity
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    private fun EditorActivity.openCrop() {
        requireViewById<android.view.View>(EditorTool.CROP.resId).performClick()
        idle()
        assertEquals(EditorTool.CROP, viewModel.currentTool())
    }

    /** The crop's result becomes the editor's image (the crop apply button), and is read back from its file. */
    private fun EditorActivity.applyCrop(): Bitmap {
        requireViewById<android.view.View>(R.id.tv_crop_apply).performClick()
        idle()
        return viewModel.imageProcessor.loadBitmap(viewModel.currentImageUri().path!!)
    }

    @Test
    fun cropToAFixedRatioGivesThatRatio() {
        val editor = openEditor()
        editor.openCrop()
        editor.setCropOption(PostCropRatio.INSTANCE)
        idle()
        val cropped = editor.applyCrop()
        // 4:5, within a pixel of rounding.
        assertEquals(4f / 5f, cropped.width.toFloat() / cropped.height, 0.01f)
        assertNotEquals(editor.viewModel.originImageUri, editor.viewModel.currentImageUri())
    }

    @Test
    fun rotateTurnsWidthAndHeight() {
        val editor = openEditor()
        editor.openCrop()
        editor.setCropOption(RotateCropRatio.INSTANCE)
        idle()
        val rotated = editor.applyCrop()
        // The 4:3 photo (in the crop window's default frame) comes out 3:4.
        assertEquals(3f / 4f, rotated.width.toFloat() / rotated.height, 0.01f)
    }

    @Test
    fun flipMirrorsThePixels() {
        val editor = openEditor()
        editor.openCrop()
        editor.setCropOption(FlipHorizontalCropRatio.INSTANCE)
        idle()
        val flipped = editor.applyCrop()
        assertEquals(Color.BLUE, flipped.getPixel(10, 150))
        assertEquals(Color.RED, flipped.getPixel(flipped.width - 10, 150))
    }

    @Test
    fun anAdjustmentIsKeptInTheStateAndReachesTheGpuImageFilter() {
        val editor = openEditor()
        editor.requireViewById<android.view.View>(EditorTool.ADJUST.resId).performClick()
        idle()
        assertEquals(EditorTool.ADJUST, editor.viewModel.currentTool())
        editor.setToolValue(50f)
        idle()
        // Brightness (-100..100) at 50 is GPUImage's brightness 0.5, drawn with the other adjustments.
        val state = (editor.viewModel.currentToolState() as app.photoeditor.stickers.EditorAdjustState).state
        assertEquals(50f, state.adjustValues["Brightness"])
        val group = editor.filterView.filter as GPUImageFilterGroup
        assertTrue(group.filters.any { it is GPUImageBrightnessFilter })
        // What the save writes is GPUImage's drawing of that group: the one step this host can't run (README).
        assertNotNull(editor.previewFilter())
    }

    @Test
    fun saveForAFreeUserOffersTheDownloadChoice() {
        val editor = openEditor()
        editor.requireViewById<android.view.View>(R.id.tv_save).performClick()
        idle()
        assertNotNull(editor.supportFragmentManager.findFragmentByTag("DownloadEnhanceImageFragment") as DownloadEnhanceImageFragment?)
    }

    @Test
    fun saveForAFreeUserPastTodaysSavesGoesThroughTheUnlockChoice() {
        FirebaseRemoteConfig.getInstance().activate()
        SaveCounterStore.updateSaveCounter(SaveCounterStore.saveCounterFlow().value.copy(editor = 3))
        val editor = openEditor()
        editor.requireViewById<android.view.View>(R.id.tv_save).performClick()
        idle()
        val dialog = editor.supportFragmentManager.findFragmentByTag(UnlockDialog.TAG) as UnlockDialog
        assertEquals("editor", dialog.requireArguments().getString(UnlockDialog.ARG_SERVICE))
    }
}
