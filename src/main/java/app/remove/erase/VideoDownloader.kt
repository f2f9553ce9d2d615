/*
 * Downloads a video from the given URL into a "videos" folder in the app's private files
 * directory. It returns the saved file's path, or null when the response has no body.
 */
package app.remove.erase

import java.io.File
import java.io.FileOutputStream

class VideoDownloader(
    val owner: MediaSaveDependencies, val downloadUrl: String
) {
    suspend operator fun invoke(): String? {
        val body = owner.settings.downloadVideo(downloadUrl).body() ?: return null
        val videoFolder = File(owner.context.filesDir.absolutePath + "/" + "videos")
        if (!videoFolder.exists()) videoFolder.mkdir()
        val filePath = videoFolder.path + "/" + System.currentTimeMillis() + ".mp4"
        // The use blocks close both streams even when the copy throws.
        body.byteStream().use { inputStream ->
            FileOutputStream(filePath).use { outputStream ->
                inputStream.copyTo(outputStream)
            }
        }
        return filePath

    }
}
