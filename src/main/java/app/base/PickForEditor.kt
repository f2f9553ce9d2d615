package app.base

import android.net.Uri
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.remove.erase.RemoteConfigManager
import app.state.ProcessState.ProcessPickEditor
import app.state.ProcessState.ProcessPickFailed
import app.state.ProcessState.ProcessingPickImage
import kotlinx.coroutines.coroutineScope
import ixvelio.app.remove.data.EditorConfig

/**
 * Picks an image for the editor, sending ProcessingPickImage first and then exactly one of
 * ProcessPickEditor or ProcessPickFailed.
 */
class PickForEditor(
    private val owner: BaseViewModel,
    private val imageUri: Uri,
) {
    suspend fun run(): Unit = coroutineScope {
        owner.actionChannel.send(ProcessingPickImage)
        try {
            // A missing or unparsable "LOCAL_EDITOR" value falls back to EditorConfig.Default, so
            // the bitmap limit always has a value.
            val editorConfig = RemoteConfigManager.parseConfigValue(
                input = FirebaseRemoteConfig.getInstance().getString("LOCAL_EDITOR"),
                clazz = EditorConfig::class.java,
            ) ?: EditorConfig.Default
            val dimension = editorConfig.maxBitmapDimension
            // The boolean result is not checked here; only an exception leads to
            // ProcessPickFailed.
            owner.imageProcessor().initProcessBitmap(imageUri, dimension, owner.imageProcessor().defaultOptions())
            owner.actionChannel.send(ProcessPickEditor)
        } catch (
            ex: Exception,
        ) {
            owner.actionChannel.send(ProcessPickFailed)
        }

    }

}
