/*
 * Shows the image at bitmapPath in a CanHub CropImageView and, on apply, cuts the chosen rectangle
 * out of that image and, when a mask path was given, out of the mask too. The work runs in the
 * fragment's lifecycleScope: files are read and cached on Dispatchers.IO through ResourceProvider.
 * The result then leaves by one of two routes. With no mask it goes into the previous back stack
 * entry's saved state; with a mask it goes into the shared ResultViewModel's updateState. Both
 * routes end by popping back.
 */
package ixvelio.app.remove.screen.removebg.crop

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.remove.erase.ResourceProvider
import com.canhub.cropper.CropImageView
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import result.ResultViewModel
import shared.EditorUpdate

/**
 * The crop step (ToCropDirections: bitmapPath, maskPath). From the main editor (with a mask) the photo and its mask
 * are cropped alike and go to the editor (the shared view model's update, which ApplyEditorResult applies with the
 * state before kept for undo); from the background
 * editor (no mask) the cut-out is cropped and goes back to it. (Missing from the tree; written from its callers.)
 */
class CropFragment : Fragment() {
    /**
     * Scoped to the activity. The main editor collects updateState from its onCreate, so it still
     * receives the update after this fragment is popped.
     */
    val sharedViewModel: ResultViewModel by activityViewModels()
    private val resourceProvider: ResourceProvider by inject()

    /**
     * Assigned in onViewCreated. apply reads it, so apply must not run before the view exists.
     */
    lateinit var cropView: CropImageView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_remove_background_crop, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = requireArguments()
        // Without a bitmapPath the screen shows nothing, and its buttons get no listeners.
        val bitmapPath = arguments.getString("bitmapPath") ?: return
        val maskPath = arguments.getString("maskPath")
        cropView = view.requireViewById(R.id.crop_view)
        cropView.setImageBitmap(BitmapFactory.decodeFile(bitmapPath))
        view.requireViewById<ImageView>(R.id.back).setOnClickListener { NavHostFragment.findNavController(this).popBackStack() }
        view.requireViewById<TextView>(R.id.apply).setOnClickListener { apply(bitmapPath, maskPath) }
    }

    fun apply(bitmapPath: String, maskPath: String?) {
        // While the crop view has no rectangle, the click does nothing.
        val rect = cropView.cropRect ?: return
        lifecycleScope.launch {
            val navController = NavHostFragment.findNavController(this@CropFragment)
            // The photo is loaded again from its file on IO. A failed load or cache ends the
            // coroutine without navigating, so the crop screen stays open.
            val photo = withContext(Dispatchers.IO) { resourceProvider.loadBitmap(bitmapPath) } ?: return@launch
            val cropped = crop(photo, rect)
            val croppedPath = withContext(Dispatchers.IO) { resourceProvider.cacheBitmap(cropped, "crop") } ?: return@launch
            // No mask means the background editor opened this step. The path goes to that editor's
            // back stack entry, which removes it under CROPPED_PATH when its view is created
            // again.
            if (maskPath == null) {
                navController.previousBackStackEntry?.savedStateHandle?.set(EditBackgroundFragment.CROPPED_PATH, croppedPath)
                navController.popBackStack()
                return@launch
            }
            val mask = withContext(Dispatchers.IO) { resourceProvider.loadBitmap(maskPath) } ?: return@launch
            // The same rectangle cuts the mask, so photo and mask stay aligned only when both have
            // the same pixel size.
            val croppedMask = crop(mask, rect)
            // Unlike a failed photo cache, a null path here does not stop the step; it is passed
            // on in the update as it is.
            val croppedMaskPath = withContext(Dispatchers.IO) { resourceProvider.cacheBitmap(croppedMask, "crop_mask") }
            // The main editor's new state (ApplyEditorResult), the state before kept for undo.
            sharedViewModel.updateState.value = EditorUpdate(null, bitmapPath, cropped, croppedMask, croppedPath, croppedMaskPath, Rect(rect), false, true)
            // The pop returns to the main editor, whose onCreate collector applies the update just
            // set.
            navController.popBackStack()
        }
    }

    /** The part of [bitmap] in [rect] (in the photo's pixels, as the crop view gives it). */
    private fun crop(bitmap: Bitmap, rect: Rect): Bitmap {
        // intersect clips the copy to the bitmap. For example, rect (-10, 20, 50, 200) on a 100×80
        // bitmap becomes (0, 20, 50, 80), a 50×60 crop. A rectangle that is empty or wholly
        // outside falls back to the whole bitmap, so the area handed to createBitmap lies inside
        // it.
        val bounds = Rect(rect).apply { if (!intersect(0, 0, bitmap.width, bitmap.height)) set(0, 0, bitmap.width, bitmap.height) }
        return Bitmap.createBitmap(bitmap, bounds.left, bounds.top, bounds.width(), bounds.height())
    }
}
