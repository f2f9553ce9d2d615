/*
 * Runs the Sky Wizard's jobs and draws its result. Each job is a suspend function launched with
 * the view model: it reads imageProcessor, imageRepository or the state flow and writes back
 * through setState. SaveSkyResult returns early until LoadMaskBitmap has filled editBitmap and
 * maskBitmap and a sky is chosen. composeSky layers photo, sky and filtered ground for the saved
 * file. drawFilteredGround is the filter step it shares with the on-screen filter view, so both
 * tint alike.
 */
package ixvelio.app.remove.screen.skywizard

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import coil.Coil
import coil.request.ImageRequest
import coil.request.SuccessResult
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.removebg.editbackground.BackgroundPhoto
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import save.SaveResult
import ui.state.ProgressLoadingState

// The Sky Wizard view model's jobs, launched as `new X(viewModel, null)` (the second argument, a continuation, is
// unused). Each state write is SkyWizardUiModel.copy with a mask whose clear bits name the fields it replaces.

@Suppress("UNCHECKED_CAST")
private val SkyWizardViewModel.model get() = state as MutableStateFlow<SkyWizardUiModel>

/**
 * Each bit of keep stands for a copy argument by position: editBitmap 1, maskBitmap 2, backgrounds
 * 4, progress 256, saveResult 512, showSavePopup 1024, hasError 2048. A clear bit takes this
 * call's argument or its default, so 8191 - 256 only resets progress, to null unless one is
 * passed.
 */
private fun SkyWizardViewModel.setState(
    keep: Int,
    editBitmap: Bitmap? = null,
    maskBitmap: Bitmap? = null,
    backgrounds: List<BackgroundPhoto>? = null,
    progress: ProgressLoadingState? = null,
    saveResult: SaveResult? = null,
    showSavePopup: Boolean = false,
    hasError: Boolean = false,
) = model.update {
    SkyWizardUiModel.copy(
        it, editBitmap, maskBitmap, backgrounds, 0, null, 0f, 0f, null, progress, saveResult, showSavePopup,
        hasError, null, keep
    )
}

/**
 * The photo (the picked image at the Sky Wizard's dimension) and its sky mask, computed from the smaller mask input
 * that processSkyWizardImage wrote; on failure the error (and its retry button) shows.
 */
class LoadMaskBitmap(private val viewModel: SkyWizardViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.setState(keep = 8191 - 256, progress = ProgressLoadingState(R.string.popup_loading_sky))
        // Any decode or mask failure becomes null, so the error shows instead of a half-set state.
        val loaded = runCatching {
            withContext(Dispatchers.IO) {
                val processor = viewModel.imageProcessor
                val photo = processor.decodeBitmap(processor.getCurrentImagePath())
                // Both decodes and the mask run on the IO dispatcher; the mask comes from the temp
                // input image, not from photo.
                photo to skyMask(processor.decodeBitmap("${processor.tempDirectory()}be_input_image_temp.jpg"))
            }
        }.getOrNull()
        if (loaded == null) {
            viewModel.setState(keep = 8191 - 256 - 2048, hasError = true)
        } else {
            // hasError is cleared too, so a successful retry also hides an earlier error.
            viewModel.setState(keep = 8191 - 1 - 2 - 256 - 2048, editBitmap = loaded.first, maskBitmap = loaded.second)
        }
    }
}

/**
 * The backend's sky sets, one tab each, with isLoading (the sky list's spinner) up meanwhile; on failure the error
 * (and its retry button) shows.
 */
class LoadSkyBackgrounds(private val viewModel: SkyWizardViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // The cast reaches the mutable flow behind isLoading, so this job can drive the spinner.
        val loading = viewModel.isLoading as MutableStateFlow<Boolean>
        loading.value = true
        val groups = runCatching { viewModel.imageRepository.getSkyBackgrounds().groups }.getOrNull()
        // Lowered after runCatching returns, so the spinner also drops on failure.
        loading.value = false
        if (groups == null) {
            viewModel.setState(keep = 8191 - 2048, hasError = true)
        } else {
            viewModel.setState(keep = 8191 - 4, backgrounds = groups.map { BackgroundPhoto(it.name, it.backgrounds, false) })
        }
    }
}

/**
 * Records each newly chosen sky on the undo stack (and drops the redo stack). A sky that undo or redo brought back is
 * the undo stack's top already, and no sky (null or empty) is not recorded.
 */
class ObserveSelection(private val viewModel: SkyWizardViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // distinctUntilChanged skips emissions where only other fields changed. collect never
        // returns, so this runs until its scope is cancelled.
        viewModel.model.map { it.selectedItemId }.distinctUntilChanged().collect { id ->
            val undo = viewModel.undoStack
            if (!id.isNullOrEmpty() && (undo.isEmpty() || undo.peek() != id)) {
                undo.push(id)
                // Example: undo holds [a]; choosing b makes it [a, b] and empties redo.
                viewModel.redoStack.clear()
            }
        }
    }
}

/** The Sky Wizard's saves left today (null: unlimited) into the state, for the save button's counter. */
class CollectAdState(private val viewModel: SkyWizardViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest cancels a handler still running for an older counter value once a newer
        // one arrives.
        viewModel.availableSavingCounter.map { it.skyWizard }
            .collectLatest(SkyWizardAverageColorUpdater(viewModel, null) as suspend (Int?) -> Unit)
    }
}

/**
 * Saves the photo with the chosen sky in the gallery: the sky (stretched to the photo, at the sky alpha) over the
 * photo, and the photo's ground (cutOutBitmap: the photo without the masked sky) with the filter over both, as
 * SkyWizardEditorView shows it. A save counts toward today's sky_wizard saves.
 */
class SaveSkyResult(private val viewModel: SkyWizardViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The whole save uses this one snapshot, so state changes made during the save do not
        // reach the image.
        val current = viewModel.model.value
        val photo = current.editBitmap ?: return
        val mask = current.maskBitmap ?: return
        val skyUrl = current.selectedItemId?.takeIf { it.isNotEmpty() } ?: return
        viewModel.setState(keep = 8191 - 256, progress = ProgressLoadingState(R.string.popup_loading_saving_sky))
        val saved = runCatching {
            // Hardware bitmaps are turned off because composeSky draws the sky into a software
            // Canvas, which cannot take them.
            val request = ImageRequest.Builder(viewModel.context).data(skyUrl).allowHardware(false).build()
            // A failed or non-bitmap result throws here and joins the error path.
            val sky = ((Coil.imageLoader(viewModel.context).execute(request) as? SuccessResult)?.drawable as? BitmapDrawable)
                ?.bitmap ?: error("Cannot load the sky $skyUrl")
            withContext(Dispatchers.IO) {
                val result = composeSky(viewModel, photo, mask, sky, current.skyAlpha, current.averageColor, current.averageColorAlpha)
                // A null from saveToGallery also ends as null and is reported like an exception.
                viewModel.imageProcessor.saveToGallery(result, viewModel.context.getString(R.string.app_name))
                    ?.let { SaveResult(it) }
            }
        }.getOrNull()
        if (saved == null) {
            viewModel.setState(keep = 8191 - 256)
            viewModel.showError(0, SkyWizardEventsHelper.INSTANCE)
            return
        }
        // One write clears progress, stores saveResult and opens the popup before the save is
        // counted.
        viewModel.setState(keep = 8191 - 256 - 512 - 1024, saveResult = saved, showSavePopup = true)
        viewModel.onImageSaved("sky_wizard")
    }
}

/**
 * The photo with sky in place of its masked pixels, the sky drawn at skyAlpha percent over the old one, and the ground
 * with the filter (averageColor at averageColorAlpha percent).
 */
fun composeSky(
    viewModel: SkyWizardViewModel, photo: Bitmap, mask: Bitmap, sky: Bitmap, skyAlpha: Float,
    averageColor: Int? = null, averageColorAlpha: Float = 0f,
): Bitmap {
    val width = photo.width
    val height = photo.height
    val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(result)
    canvas.drawBitmap(photo, 0f, 0f, null)
    // skyAlpha is a percentage: 60 gives 60 / 100 * 255 = 153.
    val skyPaint = Paint(Paint.FILTER_BITMAP_FLAG).apply { alpha = (skyAlpha / 100f * 255).toInt() }
    // The sky covers the whole frame; the ground drawn next brings the non-sky pixels back over
    // it.
    canvas.drawBitmap(sky, null, Rect(0, 0, width, height), skyPaint)
    val ground = SkyWizardViewModel.cutOutBitmap(viewModel, photo, mask, 100f, width, height)
    // averageColorAlpha is a percentage here, divided by 100 for the 0 to 1 range that
    // drawFilteredGround takes.
    drawFilteredGround(canvas, ground, Rect(0, 0, width, height), averageColor, averageColorAlpha / 100f, Paint(Paint.FILTER_BITMAP_FLAG))
    return result
}

/** The ground into bounds, then, with a colour, that colour over the ground's pixels at alpha (0 to 1): the filter. */
fun drawFilteredGround(canvas: Canvas, ground: Bitmap, bounds: Rect, color: Int?, alpha: Float, paint: Paint) {
    // A reused paint may still carry the previous tint, so filter and alpha are reset for the
    // plain pass.
    paint.colorFilter = null
    paint.alpha = 255
    canvas.drawBitmap(ground, null, bounds, paint)
    if (color == null) return
    // SRC_IN keeps the ground's alpha and takes the colour, so the tint falls only on opaque
    // ground. Or-ing in Color.BLACK forces the colour's alpha to full, which leaves the strength
    // to the paint alpha.
    paint.colorFilter = PorterDuffColorFilter(color or Color.BLACK, PorterDuff.Mode.SRC_IN)
    // Clamped first: 0.4 gives 102, and 1.5 stays at 255.
    paint.alpha = (alpha.coerceIn(0f, 1f) * 255).toInt()
    canvas.drawBitmap(ground, null, bounds, paint)
}

/** The drawable's average colour (opaque), from a 16x16 reduction of it. */
fun averageColor(drawable: Drawable): Int {
    val small = drawable.toBitmap(16, 16, Bitmap.Config.ARGB_8888)
    val pixels = IntArray(16 * 16)
    small.getPixels(pixels, 0, 16, 0, 0, 16, 16)
    // Each channel is the truncated integer mean of the 256 samples. Alpha is dropped, so the
    // result is opaque.
    return Color.rgb(
        pixels.sumOf { Color.red(it) } / pixels.size,
        pixels.sumOf { Color.green(it) } / pixels.size,
        pixels.sumOf { Color.blue(it) } / pixels.size,
    )
}

/**
 * The sky mask of the photo: opaque over the sky, transparent elsewhere. The app's sky segmentation is not in the
 * tree; this stands in for it on photos with a plain sky: in each column, the run of pixels from the top edge that
 * are brighter or bluer (by more than [tolerance]) than the lower half of the photo is on average.
 */
fun skyMask(photo: Bitmap, tolerance: Int = 30): Bitmap {
    val width = photo.width
    val height = photo.height
    val pixels = IntArray(width * height)
    photo.getPixels(pixels, 0, width, 0, 0, width, height)
    fun brightness(p: Int) = (Color.red(p) + Color.green(p) + Color.blue(p)) / 3
    // For (60, 100, 200), blueness is 200 - 80 = 120.
    fun blueness(p: Int) = Color.blue(p) - (Color.red(p) + Color.green(p)) / 2
    // The lower half starts at row height / 2. The coerceAtLeast(1) calls keep an empty range from
    // dividing by zero.
    val lower = pixels.copyOfRange(height / 2 * width, pixels.size)
    val groundBrightness = lower.sumOf { brightness(it) } / lower.size.coerceAtLeast(1)
    val groundBlueness = lower.sumOf { blueness(it) } / lower.size.coerceAtLeast(1)
    val mask = IntArray(pixels.size)
    for (x in 0 until width) {
        var y = 0
        while (y < height) {
            val p = pixels[y * width + x]
            // The run stops at the first pixel that is neither brighter nor bluer than the ground
            // mean plus tolerance. With ground brightness 90 and tolerance 30, brightness 121
            // continues the run, and 120 ends it unless blueness passes its own limit.
            if (brightness(p) <= groundBrightness + tolerance && blueness(p) <= groundBlueness + tolerance) break
            // Sky pixels become opaque black. The rest stay 0, which is transparent, even sky
            // below a column's first ground pixel.
            mask[y * width + x] = Color.BLACK
            y++
        }
    }
    return Bitmap.createBitmap(mask, width, height, Bitmap.Config.ARGB_8888)
}
