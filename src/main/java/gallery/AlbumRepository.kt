/*
 * Reads the device's images from MediaStore, newest first. It gives either one folder's rows by
 * offset and limit, for paging, or all images grouped into albums. Both go through one query
 * sorted by DATE_ADDED descending, and readImage turns each row into a GalleryImage.
 */
package gallery

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.provider.MediaStore
import androidx.core.database.getLongOrNull
import androidx.core.database.getStringOrNull
import gallerymodel.GalleryImage
import timber.log.Timber

/**
 * The device's photo folders, read from MediaStore.
 */
class AlbumRepository(private val context: Context) {

    /** Up to limit rows of the folder albumName from the offset-th on, newest first; null for a row without an id. */
    fun loadImages(albumName: String, offset: Int, limit: Int): List<GalleryImage?> {
        // Unreadable rows stay in as nulls, so the list size counts every row read.
        val rows = ArrayList<GalleryImage?>()
        // A null cursor, or an offset past the last row, gives an empty list.
        query("${MediaStore.Images.Media.BUCKET_DISPLAY_NAME} = ?", arrayOf(albumName))?.use { cursor ->
            if (cursor.moveToPosition(offset)) {
                // Stops once limit rows are read or the cursor runs out, so limit 20 with 12 rows
                // left gives 12.
                do {
                    rows.add(readImage(cursor))
                } while (rows.size < limit && cursor.moveToNext())
            }
        }
        return rows
    }

    /** One album per folder that holds images, the folder of the newest image first, each with its newest image as thumbnail. */
    fun loadAlbums(): List<Album> {
        val images = ArrayList<GalleryImage>()
        query(null, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                readImage(cursor)?.let(images::add)
            }
        }
        // groupBy keeps the order in which folders first appear, so the folder with the newest
        // image comes first and each group's first image is its newest; the bucket name serves as
        // both name and title.
        return images.groupBy { it.folderName }.map { (name, folder) -> Album(name, name, folder.size, folder.first().uri) }
    }

    /** The images' rows, newest first. */
    private fun query(selection: String?, args: Array<String>?): Cursor? = context.contentResolver.query(
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        arrayOf(MediaStore.MediaColumns._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.MediaColumns.DATE_ADDED),
        selection,
        args,
        "${MediaStore.MediaColumns.DATE_ADDED} DESC",
    )

    /** The cursor's current row as an image; null (logged) when the row has no id. */
    private fun readImage(cursor: Cursor): GalleryImage? = try {
        // A missing bucket name becomes an empty folder name, a missing DATE_ADDED 0.
        val name = cursor.getStringOrNull(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)).orEmpty()
        val id = cursor.getLongOrNull(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
        val createdAt = cursor.getLongOrNull(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED)) ?: 0L
        // id!! throws on a row with no id, and the catch turns that into null.
        GalleryImage(name, ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id!!), createdAt)
    } catch (e: Exception) {
        // Timber.tag applies only to the next log call, so it must come right before Timber.e.
        Timber.tag("LogService")
        Timber.e(e, "Unable to getImage from cursor")
        null
    }
}
