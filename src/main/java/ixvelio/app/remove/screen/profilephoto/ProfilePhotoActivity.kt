package ixvelio.app.remove.screen.profilephoto

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import app.base.BaseActivity

import bi.d0_2

import com.facebook.appevents.j_2

import databinding.ActivityProfilePhotoBinding

import event.ScreenEvent

import f.d_2

import jg.n_2

import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.update

import app.remove.erase.RemoteConfigManager

import ixvelio.app.remove.data.ProfilePhotoConfig

class ProfilePhotoActivity : BaseActivity() {
    var pendingAction: (() -> Unit)? = null
    override val viewModel: ProfilePhotoViewModel by lazy(LazyThreadSafetyMode.NONE) {
        classToViewModel()
    }
    val binding: ActivityProfilePhotoBinding by lazy(LazyThreadSafetyMode.NONE) { classToBinding() }
    private val navigationHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        NavigationHelper(
            this
        )
    }
    /**
     * Any result other than OK from the picker closes this screen.
     */
    private val imagePickerLauncher2 =
        registerForActivityResult(d_2()) {
            if (it.resultCode != Activity.RESULT_OK) {
                finish()
            }
        }
    private val colorController by lazy { ProfilePhotoColorEpoxyController() }
    private val ratioController by lazy { ProfilePhotoRatioEpoxyController() }

    override fun onPickupError(event: ScreenEvent) {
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
        // Without a shared stream URI, a new empty image file becomes the origin.
        val streamUri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
        val fileManager = profileViewModel.fileManager
        val originUri = streamUri ?: Uri.fromFile(fileManager.newImageFile())
        profileViewModel.originUri = originUri
        val size = fileManager.getImageSize(originUri)
        // Width over height, for example 1200 by 1600 gives 0.75; null when the size cannot be
        // read.
        val aspectRatio = size?.let { it.first / it.second.toFloat() }
        profileViewModel.photoState.update {
            ProfilePhotoImage(profileViewModel.originUri, aspectRatio)
        }
        profileViewModel.processImage()

        binding.colorList.setController(colorController)
        binding.colorList.setItemSpacingDp(8)

        binding.ratioList.setController(ratioController)
        binding.ratioList.setItemSpacingDp(8)

        n_2.U0(binding.back) {
            onBackPressed()
        }
        n_2.U0(binding.btnSave) {
            showDownloadDialogOrRun(this) {
                finish()
            }
        }
        n_2.U0(binding.btnRetry) {
            navigationHelper.launchImagePicker(imagePickerLauncher2)
        }
        n_2.U0(binding.btnShare) {
            finish()
        }

        // Photo and process state changes both reapply the selected ratio, since the alignment
        // depends on the photo's aspect ratio.
        j_2.D(viewModel.photo, this) {
            ratioController.selectedItem?.let { applyRatioToLayout(this, it) }
        }
        j_2.D(viewModel.processState.asStateFlow(), this) {
            ratioController.selectedItem?.let { applyRatioToLayout(this, it) }
        }
        j_2.D(viewModel.events, this) {
            finish()
        }
        // Null errors are filtered out so only real errors show the alert.
        j_2.D(d0_2.D(viewModel.errorState.filter { it != null }), this) {
            showErrorAlert {
                finish()
            }
        }
        val analyticsBundle = Bundle()
        kd.a_2.a().a.zzy("PROFILE_PHOTO", analyticsBundle)
    }

    companion object Helpers {
        @JvmStatic
        fun createSaveRequest(activity: ProfilePhotoActivity): FaceItemsState? {
            // Returns null unless both a color and a ratio are selected.
            val selectedColor = activity.colorController.selectedItem ?: return null
            val selectedRatio = activity.ratioController.selectedItem ?: return null
            return FaceItemsState(selectedColor, selectedRatio, activity.getImageAlignment())
        }

        @JvmStatic
        fun applyRatioToLayout(
            activity: ProfilePhotoActivity,
            ratio: ProfilePhotoConfig.ProfilePhotoRatio
        ) {
            // Builds a ConstraintLayout ratio string, for example 3:4.
            val ratioString = "${ratio.width}:${ratio.height}"
            activity.binding.imBackground.layoutParams = (
                activity.binding.imBackground.layoutParams as ConstraintLayout.LayoutParams
            ).also {
                it.dimensionRatio = ratioString
            }
            // The background frame is resized even when the photo ratio is not known yet; the
            // profile view is left as is then.
            val analysisRatio = activity.viewModel.photo.value?.aspectRatio ?: return
            activity.binding.imProfile.layoutParams = (
                activity.binding.imProfile.layoutParams as ConstraintLayout.LayoutParams
            ).also {
                it.dimensionRatio = analysisRatio.toString()
                // Exactly one vertical constraint is kept, so the image pins either to the bottom
                // or to the top of the frame.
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
        fun showDownloadDialogOrRun(activity: ProfilePhotoActivity, action: () -> Unit) {
            // When the enhance download is enabled, the action runs only after the dialog is
            // confirmed.
            if (RemoteConfigManager.isDownloadEnhanceEnabled()) {
                val supportFragmentManager = activity.supportFragmentManager
                com.bumptech.glide.d_2.H("passport_maker").apply {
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
        // Bottom alignment is the default while the photo ratio or the selected frame is unknown.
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
