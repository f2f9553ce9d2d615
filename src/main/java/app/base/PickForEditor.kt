/*
 * Prepares a picked image for the editor. It announces processing, reads the LOCAL_EDITOR remote
 * config to get a maximum bitmap dimension, initializes the processor's bitmap with that
 * dimension, then reports ProcessPickEditor. Any exception along the way sends ProcessPickFailed
 * instead.
 */
package app.base

import android.net.Uri
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.remove.erase.RemoteConfigManager
import app.base.event.PickProcessEvent.ProcessPickEditor
import app.base.event.PickProcessEvent.ProcessPickFailed
import app.base.event.PickProcessEvent.ProcessingPickImage
import kotlinx.coroutines.coroutineScope
import ixvelio.app.remove.data.EditorConfig

class PickForEditor(
    private val owner: BaseViewModel,
    private val imageUri: Uri,
) {
    suspend fun run(): Unit = coroutineScope {
        owner.actionChannel.send(ProcessingPickImage)
        try {
            // When parsing yields null, EditorConfig.Default supplies the dimension.
            val editorConfig = RemoteConfigManager.parseConfigValue(
                json = FirebaseRemoteConfig.getInstance().getString("LOCAL_EDITOR"),
                type = EditorConfig::class.java,
            ) ?: EditorConfig.Default
            val dimension = editorConfig.getMaxBitmapDimension()
            // Returning without an exception is enough to reach ProcessPickEditor; the call's
            // return value is not read.
            owner.imageProcessor().initProcessBitmap(imageUri, dimension, owner.imageProcessor().defaultOptions())
            owner.actionChannel.send(ProcessPickEditor)
        } catch (
            ex: Exception,
        ) {
            owner.actionChannel.send(ProcessPickFailed)
        }

    }

}
