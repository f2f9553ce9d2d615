/*
 * Shows a photo for profile-photo editing. The input URI comes from the launching intent's
 * EXTRA_STREAM or, failing that, from the processor's input file. Its aspect ratio seeds the view
 * model's image state, and processing starts at once. Two Epoxy controllers hold the selected
 * background colour and frame ratio. Flows from the view model, collected while the screen is
 * started, re-lay out the frame and drive loading, saving, sharing and closing. The companion
 * builds the save request from both selections and sizes and pins the photo inside the chosen
 * frame, using the alignment that getImageAlignment derives.
 */
package ixvelio.app.remove.screen.profilephoto

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.activity.result.contract.ActivityResultContracts

import app.base.BaseActivity

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

import app.home.ui.ActivityBindingFactory
import ixvelio.app.remove.databinding.ActivityProfilePhotoBinding

import ui.state.ErrorType
import ui.state.PickupError

import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

import app.remove.erase.RemoteConfigManager
import dialog.DownloadEnhanceImageFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

import ixvelio.app.remove.data.ProfilePhotoConfig

class ProfilePhotoActivity : BaseActivity() {
    var pendingAction: (() -> Unit)? = null
    val photoViewModel: ProfilePhotoViewModel by viewModel()
    override fun getViewModel(): ProfilePhotoViewModel = photoViewModel
    /**
     * The binding is lazy without locking, and its first read is setContentView in onCreate,
     * before any listener, collector or controller touches it.
     */
    val binding: ActivityProfilePhotoBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityBindingFactory(this, 2).invoke() as ActivityProfilePhotoBinding }
    private val navigationHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        NavigationHelper(
            this
        )
    }
    /**
     * Any result other than OK from the picker closes this screen; with OK the picker has left the
     * new photo as the input image (originUri), which is processed in its place.
     */
    private val imagePickerLauncher2 =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode != Activity.RESULT_OK) {
                finish()
            } else {
                viewModel.processImage()
            }
        }
    // As the tree's DialogFactory (case 13, not built) makes it: the config's colours, the first one chosen.
    private val colorController by lazy {
        // Assigning colors triggers a model rebuild. Color.parseColor throws
        // IllegalArgumentException for a string it cannot read. A null config list yields no
        // colours and no selection, so createSaveRequest then returns null.
        ProfilePhotoColorEpoxyController().apply {
            colors = RemoteConfigManager.profilePhotoConfig.colors.orEmpty()
            callbacks = ProfilePhotoEventHandler(this@ProfilePhotoActivity, 0)::invoke
            colors.firstOrNull()?.let { selectedItem = it; binding.imBackground.setCardBackgroundColor(Color.parseColor(it)) }
        }
    }
    /**
     * The Lazy comes from ProfilePhotoControllerFactory. Its selectedItem is read by the layout,
     * alignment and save code, and each of them returns early or falls back when that is null.
     */
    val ratioController by lazy(ProfilePhotoControllerFactory(this))

    override fun onPickupError(event: PickupError) {
        // Only these two event types are acted on: a retry reruns processing and a close finishes
        // the screen. Any other PickupError is ignored.
        if (event is RetryEvent) {
            viewModel.processImage()
        } else if (event is CloseEvent) {
            finish()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(binding.root)
        val profileViewModel = viewModel
        val streamUri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
        val fileManager = profileViewModel.imageProcessor
        // With no stream extra, the processor's input file is used as a file URI.
        val originUri = streamUri ?: Uri.fromFile(fileManager.inputImageFile())
        profileViewModel.originUri = originUri
        val size = fileManager.getImageSize(originUri)
        // The pair's first value is divided by its second as a float. For example, (1200, 1600)
        // gives 0.75, where plain integer division would give 0. A null size leaves the ratio
        // null.
        val aspectRatio = size?.let { it.first / it.second.toFloat() }
        profileViewModel.imageState.update {
            ExpandMode(profileViewModel.originUri, aspectRatio)
        }
        // Processing starts only after originUri and the initial ExpandMode state are in place.
        profileViewModel.processImage()

        binding.colorList.setController(colorController)
        binding.colorList.setItemSpacingDp(8)

        binding.ratioList.setController(ratioController)
        binding.ratioList.setItemSpacingDp(8)

        binding.back.setOnClickListener(ProfilePhotoEventHandler(this, 4)::invoke)
        binding.btnSave.setOnClickListener(ProfilePhotoSaveHandler(this)::invoke)
        binding.btnRetry.setOnClickListener {
            // The picker's result is handled by imagePickerLauncher2: OK reprocesses the photo and
            // any other result closes the screen.
            navigationHelper.launchImagePicker(imagePickerLauncher2)
        }
        binding.btnShare.setOnClickListener(ProfilePhotoShareHandler(this)::invoke)
        binding.retryLayout.setOnClickListener(ProfilePhotoEventHandler(this, 5)::invoke)

        // The frame is re-laid out whenever the photo or its readiness changes, because
        // applyRatioToLayout needs the photo's aspect ratio. With no ratio selected, nothing
        // happens.
        collectWhenStarted(viewModel.photo, this) {
            ratioController.selectedItem?.let { applyRatioToLayout(this, it) }
        }
        collectWhenStarted(viewModel.isReady.asStateFlow(), this) {
            ratioController.selectedItem?.let { applyRatioToLayout(this, it) }
        }
        collectWhenStarted(viewModel.photo, this, ProfilePhotoLoadHandler(this)::invoke)
        collectWhenStarted(viewModel.isReady, this, ProfilePhotoEventHandler(this, 2)::invoke)
        collectWhenStarted(viewModel.shareState, this, ProfilePhotoEventHandler(this, 1)::invoke)
        // Only the passportMaker field of the saving counter reaches the handler.
        collectWhenStarted(viewModel.availableSavingCounter.map { it.passportMaker }, this, ProfilePhotoEventHandler(this, 3)::invoke)
        // Any event from the view model closes the screen.
        collectWhenStarted(viewModel.events, this) {
            finish()
        }
        // Null errors are dropped. Every non-null one shows an API error dialog whose callback
        // finishes the screen.
        collectWhenStarted(viewModel.errorState.filter { it != null }, this) {
            showErrorDialog(ErrorType.API, null) {
                finish()
            }
        }
        val analyticsBundle = Bundle()
        Firebase.analytics.logEvent("PROFILE_PHOTO", analyticsBundle)
    }

    companion object Helpers {
        @JvmStatic
        fun createSaveRequest(activity: ProfilePhotoActivity): FaceItemsState? {
            // Returns null until both a colour and a ratio are selected.
            val selectedColor = activity.colorController.selectedItem ?: return null
            val selectedRatio = activity.ratioController.selectedItem ?: return null
            return FaceItemsState(selectedColor, selectedRatio, activity.getImageAlignment())
        }

        @JvmStatic
        fun applyRatioToLayout(
            activity: ProfilePhotoActivity,
            ratio: ProfilePhotoConfig.ProfilePhotoRatio
        ) {
            // For example, a 3 by 4 ratio becomes "3:4", which ConstraintLayout reads as width to
            // height.
            val ratioString = "${ratio.width}:${ratio.height}"
            // The params are reassigned rather than only mutated, because setting layoutParams
            // requests a new layout.
            activity.binding.imBackground.layoutParams = (
                activity.binding.imBackground.layoutParams as ConstraintLayout.LayoutParams
            ).also {
                it.dimensionRatio = ratioString
            }
            // Without a photo ratio, the frame is resized but the photo keeps its current params.
            val analysisRatio = activity.viewModel.photo.value?.aspectRatio ?: return
            activity.binding.imProfile.layoutParams = (
                activity.binding.imProfile.layoutParams as ConstraintLayout.LayoutParams
            ).also {
                // A single float such as "0.75" is read by ConstraintLayout as width divided by
                // height.
                it.dimensionRatio = analysisRatio.toString()
                // Exactly one vertical edge is constrained to the parent, so the photo hugs either
                // the bottom or the top of the frame.
                if (activity.getImageAlignment() == Alignment.BOTTOM) {
                    it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    it.topToTop = ConstraintSet.UNSET
                } else {
                    it.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    it.bottomToBottom = ConstraintSet.UNSET
                }
            }
        }

        @JvmStatic
        fun showDownloadDialogOrRun(activity: ProfilePhotoActivity, action: () -> Any?) {
            // When the remote flag is on, the action runs only from the dialog's confirm callback.
            // Otherwise it runs at once.
            if (RemoteConfigManager.isDownloadEnhanceEnabled()) {
                val supportFragmentManager = activity.supportFragmentManager
                DownloadEnhanceImageFragment.newInstance("passport_maker").apply {
                    onConfirm = { action() }
                }.show(
                    supportFragmentManager,
                    "DownloadEnhanceImageFragment"
                )
            } else {
                action()
            }
        }

    }

    fun getImageAlignment(): Alignment {
        // BOTTOM is the fallback when there is no photo ratio or no selected frame.
        val ratio = viewModel.photo.value?.aspectRatio ?: return Alignment.BOTTOM

        val selectedItem = ratioController.selectedItem ?: return Alignment.BOTTOM
        // Images at least as wide as the selected frame are aligned to the bottom.
        return if (ratio >= selectedItem.width.toFloat() / selectedItem.height.toFloat()) {
            Alignment.BOTTOM
        } else {
            Alignment.TOP
        }
    }
}
