package ixvelio.app.remove.screen.removebg.editbackground

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import ads2.AdsManager
import app.base.BaseActivity
import app.base.updateSaveCounter
import app.dailylimit.DailyLimitBottomSheet
import app.dailylimit.TierSelectDialogFragment
import app.dailylimit.TierSelectListener
import app.overlay.RemoveBackgroundState
import app.remove.erase.ResourceProvider
import app.removebg.editor.RemoveBackgroundViewModel
import app.removebg.editor.ToCropDirections
import colorpicker.DialogLauncher
import com.facebook.internal.y_2
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import ixvelio.app.remove.R
import ixvelio.app.remove.databinding.FragmentEditBackgroundBinding
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * The background editor: the cut-out (editFilePath) over a colour of the palette or the colour picker, a photo from the device
 * (RemoveBackgroundImagePickerActivity), or nothing (transparent), at the opacity of the slider; crop, and save with
 * the gates (premium saves; otherwise the remove_background daily limit's sheet; otherwise the download choice).
 * (Missing from the tree; written from its callers.)
 */
class EditBackgroundFragment : Fragment(), TierSelectListener {
    companion object {
        // ActionCollector reads this (as the decompiler left it) without using it.
        @JvmField val ID = 0
        const val CROPPED_PATH = "croppedPath"
    }

    val viewModel: RemoveBackgroundViewModel by activityViewModel()
    private val resourceProvider: ResourceProvider by inject()
    private val adsManager: AdsManager by inject()

    private var _binding: FragmentEditBackgroundBinding? = null
    val binding: FragmentEditBackgroundBinding get() = _binding!!

    /** The cut-out being edited (the editFilePath argument, then the crop's result). */
    var cutoutPath: String? = null

    /** The chosen background: a colour (as Color.parseColor reads it), else a photo, else none (transparent). */
    var backgroundColor: String? = null
    var backgroundPhoto: Bitmap? = null

    /** The background's opacity, 0 to 100. */
    var opacity = 100f

    @JvmField
    val premiumPlanLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    /** The background photo picker; its answer's data is the chosen photo. */
    @JvmField
    val imagePickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val uri = result.data?.data ?: return@registerForActivityResult
        lifecycleScope.launch {
            val photo = withContext(Dispatchers.IO) {
                requireContext().contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            } ?: return@launch
            backgroundPhoto = photo
            backgroundColor = null
            render()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentEditBackgroundBinding.inflate(inflater, container, false).also { _binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val navController = NavHostFragment.findNavController(this)
        cutoutPath = navController.currentBackStackEntry?.savedStateHandle?.remove<String>(CROPPED_PATH)
            ?: cutoutPath ?: EditBackgroundFragmentArgs.fromBundle(requireArguments()).editFilePath
        binding.back.setOnClickListener { navController.popBackStack() }
        binding.crop.setOnClickListener { navController.navigate(ToCropDirections(cutoutPath, null)) }
        binding.saveButton.onClick = { save() }
        addItem(getString(R.string.remove_background_transparent), Color.LTGRAY) {
            backgroundColor = null
            backgroundPhoto = null
        }
        val palette = ColorPalette("palette", resources.getStringArray(R.array.remove_background_palette).toList())
        for (color in palette.colors) {
            addItem("", Color.parseColor(color as String)) {
                backgroundColor = color
                backgroundPhoto = null
            }
        }
        addItem(getString(R.string.remove_background_color_picker), Color.LTGRAY) {
            Firebase.analytics.logEvent("REMOVEBG_EDITBG_COLOR_PICKER_LAUNCH", Bundle())
            DialogLauncher.observeResult(childFragmentManager, viewLifecycleOwner) { hex ->
                backgroundColor = "#$hex"
                backgroundPhoto = null
                render()
            }
        }
        addItem(getString(R.string.remove_background_photo), Color.LTGRAY) { ImagePickerLauncher(this).onUploadClick() }
        binding.opacity.progress = opacity.toInt()
        binding.opacity.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                opacity = progress.toFloat()
                render()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) = Unit
            override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
        })
        render()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /** An item of the background list: a square of [color] labelled [label]; a click chooses it and redraws. */
    private fun addItem(label: String, color: Int, choose: () -> Unit) {
        val size = (48 * resources.displayMetrics.density).toInt()
        val item = TextView(requireContext()).apply {
            text = label
            gravity = Gravity.CENTER
            setBackgroundColor(color)
            layoutParams = LinearLayout.LayoutParams(size, size).apply { marginEnd = size / 6 }
            setOnClickListener {
                choose()
                render()
            }
        }
        binding.backgroundItems.addView(item)
    }

    /** The cut-out over the chosen background; null when the cut-out can't be read. */
    fun compose(): Bitmap? {
        val cutout = cutoutPath?.let { BitmapFactory.decodeFile(it) } ?: return null
        val color = backgroundColor
        val photo = backgroundPhoto
        return when {
            color != null -> resourceProvider.composeColorBackground(cutout, color, opacity)
            photo != null -> resourceProvider.composePhotoBackground(cutout, photo, opacity)
            else -> cutout
        }
    }

    /** Shows the result and the save button's state (the limit's look when today's free saves are used up). */
    fun render() {
        val binding = _binding ?: return
        binding.preview.setImageBitmap(compose())
        binding.saveButton.state =
            if (viewModel.isLimitReached("remove_background")) RemoveBackgroundState.LIMIT else RemoveBackgroundState.ENABLE
    }

    /** The save click: premium saves at once; otherwise the daily limit's sheet, or the download choice. */
    fun save() {
        Firebase.analytics.logEvent("REMOVEBG_EDITBG_CLICK_SAVE", Bundle())
        when {
            y_2.K() -> saveImage()
            viewModel.isLimitReached("remove_background") -> DailyLimitBottomSheet.show(childFragmentManager, "remove_background")
            else -> TierSelectDialogFragment().also {
                it.arguments = bundleOf("BUNDLE_SERVICE" to "remove_background")
                it.callback = this
            }.show(childFragmentManager, "DownloadEnhanceImageFragment")
        }
    }

    /** Saves the result to the gallery (PNG, so that a transparent background stays so) and counts the save. */
    fun saveImage() {
        lifecycleScope.launch {
            val saved = withContext(Dispatchers.Default) {
                compose()?.let { resourceProvider.saveBitmap(it, Bitmap.CompressFormat.PNG) }
            }
            if (saved == null) return@launch viewModel.showError(1400) {}
            viewModel.updateSaveCounter("remove_background")
            (activity as? BaseActivity)?.showSavedImagePopup(saved, null, null)
            render()
        }
    }

    override fun onProSelected() {
        premiumPlanLauncher.launch(PremiumPlanActivity.newIntent(requireContext(), "select_remove_bg_download_popup", false))
    }

    /** The download choice's standard option: a rewarded ad watched to the end saves. */
    override fun onStandardSelected() {
        adsManager.showRewardedAdFromFragment(requireActivity()) { watched -> if (watched == true) saveImage() }
    }
}
