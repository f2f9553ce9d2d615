/*
 * Wires the background editor's views to BackgroundEditorViewModel and to helper classes, each
 * given the fragment and an int that selects its action. The cut-out path comes, in order of
 * preference, from a crop result waiting in the back stack entry's saved state, from the path
 * already held, or from the navigation argument. It is loaded only when it changes. Rendering runs
 * in two collectors on the view's lifecycle. binding is set in onCreateView and cleared in
 * onDestroyView, so helpers that read it after the view is gone see null.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import ads2.AdsManager
import app.base.BaseActivity
import app.removebg.editor.ToCropDirections
import colorpicker.DialogLauncher
import app.overlay.SliderEventDispatcher
import app.overlay.SliderEventHandler
import app.tabs.TabSelectedListener
import ixvelio.app.remove.databinding.FragmentEditBackgroundBinding
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.state.ErrorState

/**
 * The background editor, over the first commit's BackgroundEditorViewModel: the cut-out (editFilePath, then the crop's
 * result) over a colour of the palette (its first, transparent, is "none") or of the colour picker, or over a photo
 * from the device (RemoveBackgroundImagePickerActivity, EditBackgroundResultCallback), at the slider's opacity (a
 * photo's blur); crop, and save with the gates (premium saves; otherwise the remove_background daily limit's sheet;
 * otherwise the download choice: EditBackgroundLambda), the view model's SaveEditedImageJob composing and saving the
 * image; the cut-out moves as a layer (EditBackgroundLayerListener keeps its transform), with undo and redo, and the
 * Magic Cut banner (EditBackgroundClickListener).
 * (Missing from the tree; written from its callers.)
 */
class EditBackgroundFragment : Fragment() {
    companion object {
        // ActionCollector reads this (as the decompiler left it) without using it.
        @JvmField val ID = 0
        /**
         * The key CropFragment writes into this fragment's back stack entry before popping back.
         */
        const val CROPPED_PATH = "croppedPath"
    }

    /**
     * Scoped to this fragment, so the editor state outlives view re-creation while the fragment
     * sits on the back stack.
     */
    val viewModel: BackgroundEditorViewModel by viewModel()
    /** The Magic Cut banner's launcher (EditBackgroundLambda's first kind). */
    @JvmField
    val magicCutLauncher = lazy(EditBackgroundLambda(this, 0))

    /** The rewarded ad of the download choice's standard option (PopupActionHandler). */
    @JvmField
    val adsState = inject<AdsManager>()

    /** The views; null while the fragment has none. */
    @JvmField
    var binding: FragmentEditBackgroundBinding? = null

    /**
     * Kept by the fragment, so each new RecyclerView gets the same controller and its callbacks.
     */
    val backgroundSelectionController = BackgroundSelectionController()

    /** The cut-out being edited (the editFilePath argument, then the crop's result). */
    var cutoutPath: String? = null

    /** The plan screen; a purchase made there saves (EditBackgroundResultCallback's second case). */
    @JvmField
    val premiumPlanLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
        ActivityResultCallback { EditBackgroundResultCallback(this, 1).onActivityResult(it) })

    /** The background photo picker; EditBackgroundResultCallback adds the chosen photo to the photo kind and chooses it. */
    @JvmField
    val imagePickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
        ActivityResultCallback { EditBackgroundResultCallback(this, 0).onActivityResult(it) })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentEditBackgroundBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding was set by onCreateView just before.
        val binding = binding!!
        val navController = NavHostFragment.findNavController(this)
        // remove rather than get consumes the result, so a later re-creation of the view does not
        // apply it again.
        val cropped = navController.currentBackStackEntry?.savedStateHandle?.remove<String>(CROPPED_PATH)
        val path = cropped ?: cutoutPath ?: EditBackgroundFragmentArgs.fromBundle(requireArguments()).editFilePath
        // For example, a crop result differing from cutoutPath is loaded, while re-creating the
        // view with the same path skips loading. The load runs in viewModelScope, so it finishes
        // even if the view goes away. A null path loads nothing.
        if (path != null && path != cutoutPath) viewModel.viewModelScope.launch { LoadImageAndUpdate(viewModel, path).run() }
        cutoutPath = path
        binding.back.setOnClickListener(EditBackgroundClickListener(this, 0))
        binding.magicCutBanner.setOnClickListener(EditBackgroundClickListener(this, 1))
        binding.magicCutClose.setOnClickListener(EditBackgroundClickListener(this, 2))
        binding.undo.setOnClickListener(EditBackgroundClickListener(this, 3))
        binding.redo.setOnClickListener(EditBackgroundClickListener(this, 4))
        // A null mask path tells CropFragment to return its result here. The path is read at click
        // time, so the latest cut-out is cropped.
        binding.crop.setOnClickListener { navController.navigate(ToCropDirections(cutoutPath, null)) }
        binding.saveButton.onClick = { EditBackgroundLambda(this, 1)() }
        binding.mainImageView.objectLayerView.listener = EditBackgroundLayerListener(this, binding.mainImageView.objectLayerView)
        binding.backgroundList.setController(backgroundSelectionController)
        // callbacks is a property initialized during construction, so it is set by the time this
        // runs.
        backgroundSelectionController.callbacks = callbacks
        binding.opacitySlider.addOnChangeListener(SliderEventDispatcher(this, 4))
        binding.opacitySlider.addOnSliderTouchListener(SliderEventHandler(this, 3))
        // The first commit's renderers: the state (EditBackgroundUiHandler) and the view model's errors (a failed save).
        viewLifecycleOwner.lifecycleScope.launch { ObserveUiStateCoroutine(this@EditBackgroundFragment).run() }
        viewLifecycleOwner.lifecycleScope.launch { ObserveErrorCoroutine(this@EditBackgroundFragment).run() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the views so a fragment waiting on the back stack does not keep them alive.
        binding = null
    }

    /** A tab chosen: its kind's items in the list (EditBackgroundUiHandler adds it to the tabs). */
    val tabSelectedListener = TabSelectedListener(this, 5)

    /** An error dialog's button: the dialog closes and the editor stays as it was. */
    fun onErrorDialogDismissed(error: ErrorState) {
        (activity as? BaseActivity)?.dismissAllDialogs()
    }

    /** The list's clicks, to the view model: a colour or photo chosen, the colour picker, the device's photo picker. */
    private val callbacks = object : BackgroundSelectionController.Callbacks {
        // The picker's hex result gets a leading "#" and is applied only while the controller's
        // current kind is a ColorPalette. Otherwise it is dropped.
        override fun launchColorPicker(view: View) {
            DialogLauncher.observeResult(childFragmentManager, viewLifecycleOwner) { hex ->
                (backgroundSelectionController.backgroundType as? ColorPalette)?.let { viewModel.selectItem(it, "#$hex") }
            }
        }

        // The launcher takes this fragment, not the callbacks object, hence the qualified this.
        override fun launchImagePicker(view: View) {
            ImagePickerLauncher(this@EditBackgroundFragment).onUploadClick()
        }
        // Both selections pass the kind with its value, so the view model knows which list the
        // item came from.
        override fun selectPhoto(type: BackgroundPhoto, url: String, view: View) = viewModel.selectItem(type, url)
        override fun selectColor(type: ColorPalette, color: String, view: View) = viewModel.selectItem(type, color)
    }
}
