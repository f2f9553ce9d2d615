package app.enhance

import android.graphics.Bitmap

/**
 * Enhances a single detected face.
 *
 * The method marks the process as active, computes the face bounding box
 * relative to the current image state, crops the face area, saves the preview,
 * and finally hands the face bitmap to the image processor for the original image.
 */
internal class FaceEnhanceTask(
    private val viewModel: EnhanceImageViewModel,
    private val faceState: FaceId,
) {
    suspend fun run() {
        viewModel.doneState.emit(true)

        // first throws NoSuchElementException when no face has this id.
        val face = viewModel.faces.first { it.faceId == faceState.id }
        val box = face.box.orEmpty().toList()

        val idx = viewModel.selectedIndex
        val currentPath = viewModel.currentPath.orEmpty()
        val faceSize = viewModel.imageStorage.imageSize(currentPath)
            ?: run { viewModel.doneState.emit(false); return }

        val originalPath = viewModel.originalPath.orEmpty()
        val originalSize = viewModel.imageStorage.imageSize(originalPath)
            ?: run { viewModel.doneState.emit(false); return }

        // An index outside the face's path list gives an empty path.
        val correctPath = face.faces.orEmpty().getOrElse(idx) { "" }

        val bitmap = EnhanceImageViewModel.loadBitmap(viewModel, correctPath)

        // Without a face bitmap only the busy flag is cleared.
        if (bitmap != null) {
            val tempImageSize = Pair(bitmap.width, bitmap.height)
            val tempImagePath = viewModel.currentPath.orEmpty()

            // Scale from the original image to the current one. Example: 4000 px original, 1000 px
            // current and zoom 2 give 4000 / 1000 / 2 = 2.0, so box values are halved.
            val imageRatio = originalSize.first.toFloat() / faceSize.first.toInt() / viewModel.zoom

            // The values are read as x, y, width and height. They must lie inside bmR, or
            // createBitmap throws.
            val newBox = box.map { (it / imageRatio).toInt() }
            val bmR = viewModel.imageStorage.decodeBitmap(tempImagePath)
            val bitmapCrop = Bitmap.createBitmap(
                bmR,
                newBox[0],
                newBox[1],
                newBox[2],
                newBox[3],
                null,
                false
            )


            // The millisecond timestamp keeps repeated saves from sharing one file name.
            val outputPath = viewModel.imageStorage.tempDirectory() +
                "Temp_image" + System.currentTimeMillis()
            viewModel.imageStorage.saveBitmap(
                bitmapCrop,
                outputPath,
                Bitmap.CompressFormat.JPEG
            )
            // Both bitmaps are recycled only after the save, because saving reads their pixels.
            bitmapCrop.recycle()
            bmR.recycle()
            // The preview path is published before cropFace runs on the original image.
            viewModel.resultState.emit(outputPath)
            val stage2Path = viewModel.imageStorage.cropFace(
                viewModel.originalPath.orEmpty(),
                bitmap,
                face.box.orEmpty().toList(),
                viewModel.zoom,
                tempImageSize.first,
                tempImageSize.second
            )
            viewModel.pathState.emit(
                stage2Path
            )
        }

        viewModel.doneState.emit(false)
    }
}
