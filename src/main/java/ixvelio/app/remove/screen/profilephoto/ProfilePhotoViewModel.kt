/*
 * Sends the photo at originUri to the backend to make a passport-style image, saves the decoded
 * result and publishes its uri and aspect ratio in imageState. buildRatioBitmap, processPhoto and
 * sharing all read that saved image, so they depend on processImage having finished first.
 * screenState shows loading around the request, and isReady is reset to true on the error paths.
 * Sharing first looks for an already built entry in photoInfos and otherwise hands the work to
 * shareImage on the IO dispatcher.
 */
package ixvelio.app.remove.screen.profilephoto

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.net.Uri
import androidx.core.net.toFile
import androidx.lifecycle.viewModelScope
import utils.BooleanUtils.safeApiCall
import app.base.BaseViewModel
import app.remove.erase.ImageProcessor
import app.remove.erase.RemoteConfigManager
import fileupload.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import logging.AppLogger
import app.auth.ImageRepository
import ixvelio.app.remove.R
import ixvelio.app.remove.data.ProfilePhotoConfig
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.repository.SubscriptionRepository
import ui.state.ErrorState
import ui.state.ErrorType
import ui.state.LoadingState
import ui.state.PlainState
import util.decodeBase64Bitmap

class ProfilePhotoViewModel constructor(
    imageProcessor: ImageProcessor,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    private val photoApi: ImageRepository
) : BaseViewModel(imageProcessor, subscriptionRepository, context, photoApi) {

    /**
     * Null until storeProcessedImage gets a uri back from the save; after that it holds the saved
     * file and its width/height ratio, for example 0.75 for a 600x800 result.
     */
    val imageState = MutableStateFlow<ExpandMode?>(null)
    val photo = imageState.asStateFlow()
    /**
     * The state field triggers a one-time action in the screen, and onActionHandled sets it back
     * to NONE so the action does not repeat.
     */
    val shareState = MutableStateFlow(FaceSelectionState(null, null, SingleFaceState.NONE))
    val isReady = MutableStateFlow(false)
    /** The error that ends the screen (the backend's photo could not be read); null while there is none. */
    val errorState = MutableStateFlow<Throwable?>(null)
    /** Tells the screen to close; the screen's collector finishes it. */
    val events = MutableSharedFlow<Unit>()
    /**
     * Searched by photoInfo in sharePhoto, so an entry that was already built is shared again
     * rather than rebuilt.
     */
    val photoInfos = mutableSetOf<FaceSelectionState>()
    /**
     * Must be set before processImage runs, and it must be a file-scheme uri, because androidx
     * toFile throws for any other scheme.
     */
    lateinit var originUri: Uri

    fun processImage() {
        isReady.update { false }
        viewModelScope.launch {
            screenState.update { LoadingState(false) }

            val inputFile = originUri.toFile()

            val preparedInput = FileUtils.toInputImage(inputFile, "input_image")

            // safeApiCall wraps the request in a CustomResult; any result other than Error or
            // Success falls to the empty else branch.
            when (val result = safeApiCall {
                photoApi.makePassportPhoto(preparedInput)
            }) {

                is CustomResult.Error -> {
                    showError(1400) {}
                    isReady.update { true }
                }

                is CustomResult.Success -> {
                    val outputImage = result.data.outputImage
                    // A null image changes nothing except the final screenState reset, while a
                    // blank string is taken to mean that no face was found.
                    if (outputImage != null) {
                        if (outputImage.isNotBlank()) {
                            try {
                                val bitmap = decodeBase64Bitmap(context, outputImage)
                                storeProcessedImage(bitmap)
                            } catch (ex: Exception) {
                                AppLogger.logError(ex)
                                errorState.value = ex
                                isReady.update { true }
                            }
                        } else {
                            actionChannel.send(
                                ErrorState(
                                    ErrorType.API,
                                    context.getString(R.string.popup_passport_maker_no_detected_faces_body),
                                    null
                                )

                            )
                            isReady.update { true }
                        }
                    }
                }

                else -> {
                }
            }
            // Runs after every branch, but not when an exception escapes, such as one thrown by
            // toFile.
            screenState.update { PlainState.DEFAULT }
        }
    }

    /**
     * Saves on the IO dispatcher and updates imageState only when the save returns a non-null uri.
     */
    private suspend fun storeProcessedImage(bitmap: Bitmap) {
        val uri = withContext(Dispatchers.IO) {
            ixvelio.app.remove.screen.profilephoto.saveProcessedBitmap(this@ProfilePhotoViewModel, bitmap)
        }
        if (uri != null) {
            imageState.update {
                ExpandMode(uri, bitmap.width.toFloat() / bitmap.height)
            }
        }
    }

    fun onActionHandled() {
        shareState.update {
            it.copy(state = SingleFaceState.NONE)
        }
    }

    /**
     * The canvas keeps the source width and takes its height from the ratio. For example, a
     * 600-wide source at ratio 35x45 gives 600 / 0.778 = 771 rows. The canvas is filled with
     * colorHex, and Color.parseColor throws on an unparseable value. With BOTTOM, a 600x700 source
     * is shifted down 71 so that its bottom edge meets the canvas bottom; otherwise it is drawn
     * from the top. Any part taller than the canvas is cut off.
     */
    fun buildRatioBitmap(photoInfo: FaceItemsState): Bitmap {
        val path = imageState.value?.uri?.path ?: ""
        val bitmap = imageProcessor.loadBitmap(path)
        val ratio = photoInfo.ratio.width.toFloat() / photoInfo.ratio.height.toFloat()
        val ratioBitmap = Bitmap.createBitmap(
            bitmap.width,
            (bitmap.width / ratio).toInt(),
            Bitmap.Config.ARGB_8888
        )

        val matrix = Matrix()
        if (photoInfo.position == Alignment.BOTTOM) {
            matrix.postTranslate(0f, (ratioBitmap.height - bitmap.height).toFloat())
        }

        val canvas = Canvas(ratioBitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.parseColor(photoInfo.colorHex)
        canvas.drawRect(
            0f,
            0f,
            ratioBitmap.width.toFloat(),
            ratioBitmap.height.toFloat(),
            paint
        )

        canvas.drawBitmap(
            bitmap,
            matrix,
            paint
        )
        return ratioBitmap
    }

    /**
     * Does nothing until imageState holds a saved image.
     */
    fun processPhoto(photoInfo: FaceItemsState, state: SingleFaceState) {
        imageState.value?.let {
            viewModelScope.launch(Dispatchers.IO) {
                ixvelio.app.remove.screen.profilephoto.shareImage(
                    this@ProfilePhotoViewModel,
                    photoInfo,
                    state
                )
            }
        }
    }

    fun sharePhoto(photoInfo: FaceItemsState) {
        val selectionState = photoInfos.firstOrNull { it.photoInfo == photoInfo }
        if (selectionState != null) {
            shareState.update { selectionState.copy(state = SingleFaceState.SHARE) }
        } else {
            processPhoto(photoInfo, SingleFaceState.SHARE)
        }
    }

    /**
     * A remote dimension takes priority, and if resizeToDimension returns null, the input is
     * returned unchanged. Otherwise the size comes from the ratio's units: 3.5x4.5 cm gives
     * 413x531 px. createScaledBitmap stretches the image to exactly that size and does not keep
     * the source aspect.
     */
    fun scaleForPrint(
        bitmap: Bitmap,
        ratio: ProfilePhotoConfig.ProfilePhotoRatio,
    ): Bitmap {
        var scaledBitmap = bitmap
        val dimension = RemoteConfigManager.profilePhotoConfig.dimension
        if (dimension != null) {
            imageProcessor.resizeToDimension(bitmap, dimension)?.let {
                scaledBitmap = it
            }
        } else {
            // Pixels per unit: 118 px per cm (about 300 dpi), otherwise 300 px per unit
            val dpi = if (ratio.unit == "cm") 118 else 300
            val height = (ratio.height.toFloat() * dpi).toInt()
            val width = (ratio.width.toFloat() * dpi).toInt()
            scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true)
        }
        return scaledBitmap
    }
}
