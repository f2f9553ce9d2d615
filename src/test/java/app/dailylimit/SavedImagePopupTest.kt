/*
 * Checks PremiumPlanDialog, the popup shown after an image is saved. popup() applies a test's
 * settings to a new dialog, shows it on a themed AppCompatActivity and idles the main looper so
 * its view is built. The size line joins the pixel size with the file size, read either from a
 * file on disk or from a content provider's OpenableColumns.SIZE column, which Gallery supplies
 * under the "media" authority. The services list is measured and laid out by hand so its rows
 * exist. The button test records which callback each view runs, and in what order.
 */
package app.dailylimit

import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.provider.OpenableColumns
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import ixvelio.app.remove.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The "image saved" popup (PremiumPlanDialog): the saved file's size, the other services, its buttons. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SavedImagePopupTest {

    @After
    fun stopDependencyInjection() = stopKoin()

    private val screen = Robolectric.buildActivity(AppCompatActivity::class.java)
        .also { it.get().setTheme(R.style.Theme_IxveLio) }
        .setup().get()!!

    /**
     * setUp runs before show(), so the fields it sets are in place when the view is built.
     */
    private fun popup(setUp: PremiumPlanDialog.() -> Unit = {}): PremiumPlanDialog =
        PremiumPlanDialog().apply(setUp).also {
            it.show(screen.supportFragmentManager, null)
            shadowOf(Looper.getMainLooper()).idle()
        }

    @Test
    fun showsTheSavedImagesPixelsAndFileSize() {
        // 1.5 KB on disk: 1,536 bytes.
        val saved = File(screen.cacheDir, "saved.jpg").apply { writeBytes(ByteArray(1536)) }

        val dialog = popup {
            imageUri = Uri.fromFile(saved)
            // imageSize is width to height, shown as 640x480.
            imageSize = 640 to 480
        }

        val sizeText = dialog.requireView().findViewById<TextView>(R.id.actionText)!!.text.toString()
        // 1,536 / 1,024 = 1.5, so the file size reads 1.5 KB, after the pixel size and a middle
        // dot.
        assertEquals("640x480 · 1.5 KB", sizeText)
    }

    /** The gallery as MediaStore answers for a saved image: no file descriptor, its size in OpenableColumns.SIZE. */
    class Gallery : ContentProvider() {
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            MatrixCursor(arrayOf(OpenableColumns.SIZE)).apply { addRow(arrayOf(1_572_864L)) }
        /**
         * Returning true marks the provider as loaded.
         */
        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun showsTheSizeTheGalleryGivesForASavedImage() {
        Robolectric.buildContentProvider(Gallery::class.java).create("media")

        val dialog = popup {
            // Gallery ignores the path and id, so any URI under its authority gets the same size.
            imageUri = Uri.parse("content://media/external/images/media/7")
            imageSize = 640 to 480
        }

        assertEquals("640x480 · 1.5 MB", dialog.requireView().findViewById<TextView>(R.id.actionText)!!.text.toString())
    }

    @Test
    fun offersTheServicesAndOpensThePickedOne() {
        var picked: String? = null
        val dialog = popup {
            resultCallback = { picked = it as String? }
        }

        val services = dialog.requireView().findViewById<RecyclerView>(R.id.rvServices)!!
        // A RecyclerView adds no rows until it is measured and laid out. The width is exactly
        // 1080, and 0 is an unspecified height.
        services.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        services.layout(0, 0, 1080, 1920)
        val titles = (0 until services.childCount).map {
            services.getChildAt(it).findViewById<TextView>(R.id.tvServiceLabel)!!.text.toString()
        }
        // The remote config's services, eight at most, by short name.
        assertEquals(listOf("Enhance", "Anime", "Restyle", "Remove", "Background", "Editor", "Sky", "Restore"), titles)

        // The second row, "Anime", hands its id "anime" to resultCallback.
        services.getChildAt(1).performClick()
        assertEquals("anime", picked)
    }

    @Test
    fun buttonsRunTheActionsTheSavingScreenGave() {
        val ran = mutableListOf<String>()
        val dialog = popup {
            newImageAction = { ran += "new image" }
            shareAction = { ran += "share" }
            cancelCallback = { ran += "home" }
            closeAction = { ran += "close" }
        }
        val view = dialog.requireView()

        // The thumbnail, tabs and hint text run newImageAction, shareAction and cancelCallback in
        // that order, and the popup stays open.
        view.findViewById<View>(R.id.thumbnail)!!.performClick()
        view.findViewById<View>(R.id.tabs)!!.performClick()
        view.findViewById<View>(R.id.hintText)!!.performClick()
        assertEquals(listOf("new image", "share", "home"), ran)
        assertTrue(dialog.dialog!!.isShowing)

        // Close dismisses the popup first, then runs its action (the share-the-app offer).
        view.findViewById<View>(R.id.closeButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("close", ran.last())
        // dialog is null once the fragment's dialog is torn down, and isAdded is false once the
        // fragment is removed.
        assertNull(dialog.dialog)
        assertFalse(dialog.isAdded)
    }
}
