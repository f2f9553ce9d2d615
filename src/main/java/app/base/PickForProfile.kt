package app.base

import android.net.Uri
import picker.PickProcessEvent.ProcessPickFailed
import picker.PickProcessEvent.ProcessPickProfilePhoto
import picker.PickProcessEvent.ProcessingPickImage
import kotlinx.coroutines.coroutineScope

class PickForProfile(
    private val owner: BaseViewModel,
    private val originImageUri: Uri,
) {

    /**
     * Uses a fixed 5500 px limit; the init result is ignored, so only an exception sends
     * ProcessPickFailed.
     */
    suspend fun run(): Unit = coroutineScope {
        owner.actionChannel.send(ProcessingPickImage)
        try {
            owner.imageProcessor().initProcessBitmap(
                uri = originImageUri,
                maxDimension = 5500,
                options = owner.imageProcessor().defaultOptions(),
            )
            owner.actionChannel.send(ProcessPickProfilePhoto)
        } catch (
            ex: Exception,
        ) {
            owner.actionChannel.send(ProcessPickFailed)
        }

    }

}
