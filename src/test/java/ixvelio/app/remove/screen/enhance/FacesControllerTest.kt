/*
 * Checks FacesController's click handling without an activity. The controller gets a listener that
 * records what it is told, an original image and two faces. The entries are read after a model
 * build on the main looper, and each entry is clicked through the static handleFaceClick. The test
 * then checks both the order of the listener calls and which entry ends up selected.
 */
package ixvelio.app.remove.screen.enhance

import android.graphics.Bitmap
import android.os.Looper
import app.enhance.EnhanceUiEffect
import app.enhance.FaceItem
import facelist.AdditionalFaceEpoxyModel_
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FacesControllerTest {

    // Koin is started once per process by the Application, and each test gets a new Application.
    @After
    fun stopDependencyInjection() = stopKoin()

    @Test
    fun aLockedFaceAsksForPremiumAndAnOpenFaceBecomesTheSelectedEntry() {
        // Collects the listener's calls in order, so the assertion checks both what was said and
        // the sequence.
        val told = mutableListOf<String>()
        val face = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        val controller = FacesController(RuntimeEnvironment.getApplication()).apply {
            listener = object : EnhanceUiEffect {
                override fun imageSelected() { told += "image" }
                override fun faceSelected(faceId: Int) { told += "face $faceId" }
                override fun showUpgradeDialog() { told += "upgrade" }
            }
            originalImage = "photo.jpg"
            // With the original image, the controller builds three entries: one for the image,
            // then one for each face.
            additionalFaces = listOf(FaceItem(0, face, false), FaceItem(1, face, true))
        }
        // requestModelBuild only posts a build, so the main looper is idled before the models are
        // read. Each call rebuilds, so a later call reflects the selection made in between.
        fun entries(): List<AdditionalFaceEpoxyModel_> {
            controller.requestModelBuild()
            shadowOf(Looper.getMainLooper()).idle()
            return controller.adapter.copyOfModels.map { it as AdditionalFaceEpoxyModel_ }
        }

        // The first entry, the original image, is not used.
        val (_, locked, open) = entries()
        // A locked face tells the listener to show the upgrade dialog and reports no face.
        FacesController.handleFaceClick(controller, locked, null, null, 1)
        FacesController.handleFaceClick(controller, open, null, null, 2)

        // The locked click gives only "upgrade" and the open click gives only its face id, in
        // click order.
        assertEquals(listOf("upgrade", "face 1"), told)
        // Only the open face that was clicked is selected; the locked click selected nothing, and
        // the image entry lost its selection.
        assertEquals(listOf(false, false, true), entries().map { it.selected })
    }
}
