/*
 * Binds a header model and an album model into a real RecyclerView through an Epoxy
 * SimpleEpoxyController, lays the list out at a fixed size, and checks the views each model shows.
 * The header gets an empty count, and its count and trailing icon must be hidden. The album row
 * must show its name and count and pass a tap on its root layout to its listener.
 */
package zenvivia

import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.SimpleEpoxyController
import gallery.Album
import ixvelio.app.remove.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PickerModelsTest {

    // Koin is started once per process by the Application, and each test gets a new Application.
    @After
    fun stopDependencyInjection() = stopKoin()

    @Test
    fun theAlbumListShowsEachAlbumsTitleAndCountAndAHeaderWithoutCountOrIcon() {
        val context = RuntimeEnvironment.getApplication()
        var opened = false
        // Epoxy tells models apart by id, so the two rows get distinct ids.
        val header = HeaderModel().apply { title = "Albums"; imageCount = ""; id(1) }
        val camera = AlbumModel().apply {
            // 2 is the image count the row must show as text.
            album = Album("Camera", "Camera", 2, Uri.parse("content://media/external/images/media/3"))
            listener = View.OnClickListener { opened = true }
            id(2)
        }
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        val controller = SimpleEpoxyController()
        // Attached before setModels, so the built models reach this list.
        list.adapter = controller.adapter
        controller.setModels(listOf(header, camera))
        // Lets the controller's posted model build reach the adapter.
        shadowOf(Looper.getMainLooper()).idle()
        // Explicit measure and layout at 1080x1920, since with no window the list would have no
        // children for getChildAt.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        val headerRow = list.getChildAt(0)
        assertEquals("Albums", headerRow.findViewById<TextView>(R.id.tvLabel)!!.text.toString())
        assertEquals(View.GONE, headerRow.findViewById<TextView>(R.id.tvCount)!!.visibility)
        assertEquals(View.GONE, headerRow.findViewById<ImageView>(R.id.ivSuffix)!!.visibility)

        val albumRow = list.getChildAt(1)
        assertEquals("Camera", albumRow.findViewById<TextView>(R.id.tvName)!!.text.toString())
        assertEquals("2", albumRow.findViewById<TextView>(R.id.tvCount)!!.text.toString())
        // The click must reach the listener set on the model.
        albumRow.findViewById<View>(R.id.rootLayout)!!.performClick()
        assertTrue(opened)
    }
}
