/*
 * Drives the picker screen. It asks for the photo permission, then loads albums through the view
 * model and renders the album panel and image grid with two Epoxy controllers fed by the view
 * model's uiState. Taps from the grid, the camera or the preview sheet converge on
 * onImageSelected, which stores the uri and asks the view model to prepare it for the service
 * named in the intent. ImagePickerResultHandler receives what the camera and premium launchers
 * return, told apart by its variant number.
 */
package ixvelio.app.remove.screen.picker

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import ads2.AdsManager
import app.base.BaseActivity
import app.base.ViewModelFactory
import app.dailylimit.ImagePreviewSheet
import gallery.Album
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import navigation.ActivityIntents
import org.koin.android.ext.android.inject
import java.io.File

/**
 * Picks the photo a service starts from (ActivityIntents.createPickerIntent names the service): the device's albums
 * and their images from MediaStore, or a new photo from the camera. The photo is prepared for the service (its size
 * from the service's config, free or premium) and, through BaseActivity's "image ready" step, handed back to the
 * caller as EXTRA_NEW_SERVICE, or, when no one waits for a result (the home starts the picker, or the saved popup's
 * New image as its screen closes: ARG_PICKER_IS_CLOSED), the service's screen is opened from here.
 */
open class ImagePickerActivity : BaseActivity() {

    /**
     * Created on first use without locking, which relies on it being read only from the main
     * thread.
     */
    private val pickerViewModel by lazy(LazyThreadSafetyMode.NONE) { ViewModelFactory(this, 7)() as ImagePickerViewModel }
    override fun getViewModel(): ImagePickerViewModel = pickerViewModel

    private val adsManager: AdsManager by inject()

    @JvmField var binding: ImagePickerBinding? = null

    lateinit var albumPickerController: AlbumPickerController
    lateinit var imagePickerController: ImagePickerController

    /** The running load of the shown album's images. */
    @JvmField var albumJob: Job? = null

    /** Whether the photo is to be used in the high quality (the preview sheet's choice). */
    @JvmField var useFlag = false

    /** The service the photo is for. */
    val service: String get() = intent.getStringExtra(ActivityIntents.EXTRA_SERVICE).orEmpty()

    /**
     * Launchers are registered while the activity is constructed, because
     * registerForActivityResult must be called before the activity reaches STARTED.
     */
    private val takePhotoLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        ImagePickerResultHandler(this, 0).onActivityResult(it)
    }

    /** The premium screen opened from the preview sheet's high quality. */
    @JvmField
    val premiumLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        ImagePickerResultHandler(this, 2).onActivityResult(it)
    }

    /**
     * A grant loads the albums right away; a refusal launches ImagePickerSetupCollector in the
     * activity's scope.
     */
    private val photosPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) {
            loadAlbums()
        } else {
            lifecycleScope.launch(block = ImagePickerSetupCollector(this, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The picked photo's "image ready" event closes the picker into its service (BaseActivity.finishWith...).
        shouldAutoFinish = true
        // Started without a result to give back (the home's startActivity), the picker opens the service itself.
        if (callingActivity == null) intent.putExtra("ARG_PICKER_IS_CLOSED", true)
        super.onCreate(savedInstanceState)
        val binding = ImagePickerBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.rootView)

        albumPickerController = AlbumPickerController(this)
        binding.albums.setController(albumPickerController)
        imagePickerController = ImagePickerController(this)
        // Three columns with the camera tile in the first cell, so the album's first image sits in
        // the second column.
        binding.images.layoutManager = GridLayoutManager(this, 3)
        binding.images.setController(imagePickerController)

        // One handler class serves the back button, the album title and the panel, told apart by
        // the variant number.
        binding.back.setOnClickListener(ImagePickerClickHandler(this, 2))
        binding.title.setOnClickListener(ImagePickerClickHandler(this, 0))
        binding.panel.setOnClickListener(ImagePickerClickHandler(this, 1))

        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch {
            // Collects for the activity's whole life, not only while it is started, so state
            // changes that arrive in the background are still applied.
            viewModel.uiState.collect(AlbumSelectionCollector(this@ImagePickerActivity, null) as suspend (ImagePickerUiModel) -> Unit)
        }
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch {
            // collectLatest cancels the handling of a consent value when a newer one arrives, so
            // only the latest value finishes in AdViewCollector.
            adsManager.consentJob.collectLatest(AdViewCollector(this@ImagePickerActivity, null) as suspend (Any?) -> Unit)
        }

        // API 33 and later ask for READ_MEDIA_IMAGES; older versions ask for
        // READ_EXTERNAL_STORAGE.
        val permission = if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            loadAlbums()
        } else {
            photosPermissionLauncher.launch(permission)
        }
    }

    private fun loadAlbums() {
        // The load runs inside the activity's lifecycle scope, so it is cancelled when the
        // activity is destroyed.
        lifecycleScope.launch { viewModel.loadAlbums(this) }
    }

    fun selectAlbum(album: Album) {
        // Keeps the known albums and swaps only the shown one, then closes the panel.
        viewModel.uiState.update { ImagePickerUiModel(it.allAlbums, album) }
        setAlbumPanelVisible(false)
    }

    fun setAlbumPanelVisible(visible: Boolean) {
        binding?.panel?.isVisible = visible
    }

    /** A photo from the grid (preview) or the camera: the service with a quality choice shows it in the preview sheet first. */
    fun handleImage(uri: Uri, preview: Boolean) {
        // Only a grid tap for enhance_image shows the sheet. A call with preview false, or a grid
        // tap for remove_object, goes straight to onImageSelected.
        if (preview && service == "enhance_image") {
            ImagePreviewSheet.newInstance(uri).show(supportFragmentManager, "ImagePreviewSheet")
        } else {
            onImageSelected(uri)
        }
    }

    open fun onImageSelected(uri: Uri) {
        // The uri is stored before processing starts, so later result handling can still read
        // which photo was chosen.
        viewModel.pickedUri = uri
        handlePickedImage(uri)
    }

    /** Prepares the photo for the service; BaseActivity's "image ready" step then goes on to it. */
    fun handlePickedImage(uri: Uri) {
        viewModel.pick(service, uri)
    }

    /** Opens the camera to write a new photo into a cache file shared through the app's FileProvider. */
    fun openCamera() {
        // A millisecond timestamp names each capture inside cache/camera. mkdirs creates the
        // folder on first use and does nothing afterwards.
        val file = File(File(cacheDir, "camera").apply { mkdirs() }, "photo_${System.currentTimeMillis()}.jpg")
        // Kept on the view model so the camera result, which arrives later through the launcher,
        // can find the file the photo went to.
        viewModel.cameraFile = file
        // The authority must match the FileProvider declared in the manifest, and the file must
        // lie under one of its configured paths, or getUriForFile throws.
        val uri = FileProvider.getUriForFile(this, "$packageName.provider", file)
        // The camera app writes straight to the output uri, which is why the intent grants write
        // permission on it.
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, uri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        takePhotoLauncher.launch(intent)
    }

    companion object {
        const val MARKER = 0
        const val defaultValue = 0
    }
}
