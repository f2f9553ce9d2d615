/*
 * Builds the Epoxy list of picks for the enhance screen: one entry for the whole original image
 * when `originalImage` is set, then one entry per face in `additionalFaces`. `selectedFaceId` and
 * `selectable` are shared state. The click handlers read them, change the selection, call
 * `listener` and then `requestModelBuild()`, so `buildModels` redraws which entry is highlighted.
 * Every accepted click also logs a Firebase Analytics event.
 */
package ixvelio.app.remove.screen.enhance

import android.content.Context
import android.os.Bundle
import android.view.View
import com.airbnb.epoxy.EpoxyController
import app.enhance.EnhanceUiEffect
import app.enhance.FaceItem
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import facelist.AdditionalFaceEpoxyModel_
import facelist.AdditionalFaceHolder
import java.util.UUID
import ixvelio.app.remove.R

class FacesController(private val context: Context) : EpoxyController() {

    companion object {
        /**
         * Marks the whole-image entry in `selectedFaceId`, so it must not equal any `FaceItem.id`.
         */
        private const val IMAGE_ID = -1000

        /**
         * Does nothing for a repeat click on the image or while the controller is locked.
         * Otherwise it selects the image, tells the listener, rebuilds the list and logs the event
         * with empty params.
         */
        fun handleImageClick(
            controller: FacesController,
            model: AdditionalFaceEpoxyModel_?,
            view: AdditionalFaceHolder?,
            clickedView: View?,
            position: Int
        ) {
            if (controller.selectedFaceId == IMAGE_ID || !controller.selectable) return
            controller.selectedFaceId = IMAGE_ID
            controller.listener?.imageSelected()
            controller.requestModelBuild()
            // Analytics cho enhance model
            val params = Bundle()
            Firebase.analytics.logEvent("EDITOR_ENHANCE_CLICK_IMAGE", params)
        }

        fun handleFaceClick(
            controller: FacesController,
            model: AdditionalFaceEpoxyModel_,
            view: AdditionalFaceHolder?,
            clickedView: View?,
            position: Int
        ) {
            // While locked, even a locked face shows no upgrade dialog.
            if (!controller.selectable) return

            // Nếu face bị khóa thì hiện thông báo nâng cấp
            if (!model.selectable) {
                // A locked face is checked before the same-face check, so it shows the dialog on
                // every click and never changes the selection.
                controller.listener?.showUpgradeDialog()
                // Analytics cho enhance model
                val params = Bundle().apply {
                    putInt("face_id", model.faceId)
                    putInt("model", controller.selectedModel)
                }
                Firebase.analytics.logEvent("EDITOR_ENHANCE_CLICK_FACE", params)
                return
            }

            if (controller.selectedFaceId == model.faceId) return
            // The selection changes even if no item below has this id; in that case the listener
            // is simply not told.
            controller.selectedFaceId = model.faceId

            // Lấy thông tin face bằng faceId để xác thực
            for (item in controller.additionalFaces) {
                if (item.id == model.faceId) {
                    controller.listener?.faceSelected(item.id)
                    break
                }
            }

            controller.requestModelBuild()

            // Analytics cho enhance model
            val params = Bundle().apply {
                putInt("face_id", model.faceId)
                putInt("model", controller.selectedModel)
            }
            Firebase.analytics.logEvent("EDITOR_ENHANCE_CLICK_FACE", params)
        }
    }

    var listener: EnhanceUiEffect? = null

    /**
     * Here it is only read as the "model" value in the analytics params.
     */
    var selectedModel: Int = 0

    var originalImage: String? = null
        set(value) {
            field = value
            // Any assignment, even of the same path, gives the image entry a new Epoxy id, so
            // Epoxy treats it as a new model.
            imageId = UUID.randomUUID().toString()
        }

    var imageId: String = UUID.randomUUID().toString()

    var additionalFaces: List<FaceItem> = emptyList()

    var selectable: Boolean = true

    /**
     * Null highlights no entry, since neither `IMAGE_ID` nor any face id equals it.
     */
    var selectedFaceId: Int? = IMAGE_ID

    override fun buildModels() {
        if (originalImage != null) {
            // Marked selectable, but a click is still dropped while the controller's `selectable`
            // is false.
            AdditionalFaceEpoxyModel_()
                .id("AdditionalFaceEpoxyModel", imageId)
                .bitmap(null)
                .faceId(IMAGE_ID)
                .image(originalImage)
                .subtitle(context.getString(R.string.editor_enhance_subtitle_image))
                .selected(selectedFaceId == IMAGE_ID)
                .selectable(true)
                .clickListener { model, view, clickedView, position ->
                    handleImageClick(this, model, view, clickedView, position)
                }
                .addTo(this)
        }
        additionalFaces.forEach {
            // The face id is the Epoxy id, so ids must differ between faces.
            AdditionalFaceEpoxyModel_()
                .id("AdditionalFaceEpoxyModel", it.id.toString())
                .faceId(it.id)
                .bitmap(it.bitmap)
                .image(null)
                .subtitle(context.getString(R.string.editor_enhance_subtitle_face, it.id + 1))
                .selected(selectedFaceId == it.id)
                .selectable(it.selectable)
                .clickListener { model, view, clickedView, position ->
                    handleFaceClick(this, model, view, clickedView, position)
                }
                .addTo(this)
        }
    }

    /**
     * `originalImage` is kept, so the image entry stays in the list but is no longer highlighted.
     */
    fun clear() {
        additionalFaces = emptyList()
        selectedFaceId = null
        requestModelBuild()
    }
}
