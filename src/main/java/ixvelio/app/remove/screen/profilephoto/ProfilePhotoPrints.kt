/*
 * Writes the passport results: the backend's photo as a PNG in the app's files folder, and a
 * finished print as a JPEG in the shared gallery. shareImage builds the print through the view
 * model, saves it, records it in photoInfos and publishes it on shareState. A failed save shows an
 * error instead and changes nothing else.
 */
package ixvelio.app.remove.screen.profilephoto

import android.content.ContentValues
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import ixvelio.app.remove.R
import kotlinx.coroutines.flow.update
import logging.AppLogger
import save.SaveResult
import java.io.File
import java.io.IOException

/** Keeps the photo the backend made as a file of the app (temp_*, cleared with the others); null if it can't be written. */
fun saveProcessedBitmap(viewModel: ProfilePhotoViewModel, bitmap: Bitmap): Uri? = try {
    val file = File(viewModel.context.filesDir, "temp_passport_${System.currentTimeMillis()}.png")
    // PNG ignores the quality value, so the 100 only matters if the format changes.
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    Uri.fromFile(file)
} catch (e: IOException) {
    AppLogger.logError(e)
    null
}

/**
 * Makes the print of the photo for the colour and size asked for, saves it to the gallery and hands it to the screen
 * with what to do with it; the print is kept, so asking again for the same print reuses it.
 */
suspend fun shareImage(viewModel: ProfilePhotoViewModel, photoInfo: FaceItemsState, state: SingleFaceState) {
    val saved = try {
        // The print bitmap is built from the chosen colour, size and position, then scaled for the
        // chosen ratio before saving.
        saveToGallery(viewModel, viewModel.scaleForPrint(viewModel.buildRatioBitmap(photoInfo), photoInfo.ratio))
    } catch (e: IOException) {
        AppLogger.logError(e)
        null
    }
    if (saved == null) {
        viewModel.showError(1400) {}
        return
    }
    val selection = FaceSelectionState(photoInfo, saved, state)
    viewModel.photoInfos.add(selection)
    // A saved print counts toward today's free passport photos (the daily limit).
    if (state == SingleFaceState.SAVE) viewModel.onImageSaved("passport_maker")
    // The selection is already in photoInfos when shareState announces it, so an observer reacting
    // to it finds it recorded.
    viewModel.shareState.update { selection }
}

/** Writes the print as a JPEG to the gallery, under Pictures/<app name>. */
private fun saveToGallery(viewModel: ProfilePhotoViewModel, bitmap: Bitmap): SaveResult {
    val resolver = viewModel.context.contentResolver
    val values = ContentValues().apply {
        put(MediaStore.Images.Media.DISPLAY_NAME, "passport_${System.currentTimeMillis()}.jpg")
        put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        // From API 29 the row goes under Pictures/<app name> and stays pending, hidden from other
        // apps, until the bytes are written and the flag is cleared below. Older versions use the
        // collection's default location.
        if (Build.VERSION.SDK_INT >= 29) {
            put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/" + viewModel.context.getString(R.string.app_name))
            put(MediaStore.Images.Media.IS_PENDING, 1)
        }
    }
    // A null insert or a null output stream becomes an IOException, which shareImage turns into
    // its error path.
    val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        ?: throw IOException("The gallery refused the image")
    (resolver.openOutputStream(uri) ?: throw IOException("Cannot write $uri")).use {
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it)
    }
    if (Build.VERSION.SDK_INT >= 29) {
        resolver.update(uri, ContentValues().apply { put(MediaStore.Images.Media.IS_PENDING, 0) }, null, null)
    }
    return SaveResult(uri)
}
