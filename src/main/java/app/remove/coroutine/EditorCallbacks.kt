/*
 * Routes two-argument editor callbacks to one of four handlers chosen by a fixed index, casting
 * the untyped arguments to each handler's types. Each selection handler except select-all first
 * logs an analytics event with the session id and the numeric mask id. Each selection handler then
 * pushes the change into the activity's views and refreshes its UI. The brush handler resizes a
 * preview square and the pad's brush.
 */
package app.remove.coroutine

import android.os.Bundle
import android.view.View
import kotlin.jvm.internal.Lambda
import androidx.core.os.bundleOf
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import ixvelio.app.remove.customview.SnapDrawingView
import ixvelio.app.remove.screen.editor.RemoveObjectActivity

/**
 * Two-argument callbacks of RemoveObjectActivity, chosen by [index]:
 *   0: object selection (maskId, isSelected)
 *   1: select all (ids, isSelected)
 *   2: mask selection (maskId, isSelected)
 *   other: brush slider (isVisible, brushSize)
 */
internal class EditorCallbacks(
    private val activity: RemoveObjectActivity,
    private val index: Int
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {

    /**
     * maskId must parse as an Int, because toInt() throws before any event is logged or any view
     * is changed.
     */
    private fun handleMaskSelect(maskId: String, isSelected: Boolean) {
        if (isSelected) {
            val params = Bundle().apply {
                putString("session_id", activity.getSessionId())
                putInt("mask_id", maskId.toInt())
            }
            Firebase.analytics.logEvent("REMOVE_OBJECT_OBJECT_SELECT_MASK", params)
        } else {
            val params = Bundle().apply {
                putString("session_id", activity.getSessionId())
                putInt("mask_id", maskId.toInt())
            }
            Firebase.analytics.logEvent("REMOVE_OBJECT_OBJECT_DESELECT_MASK", params)
        }
        // Only this single id is marked on the auto tool. Then the selection UI is refreshed and
        // resetUiState is called on the view model, in that order.
        activity.binding.autoAiTool.setSelectedByMaskIds(setOf(maskId), isSelected)
        activity.updateSelectionUi()
        activity.getViewModel().resetUiState()
    }

    /**
     * Logs no analytics event. It applies the same flag to every id in the list on the pad, then
     * refreshes the mask UI rather than the selection UI.
     */
    private fun handleSelectAll(ids: List<String>, isSelected: Boolean) {
        activity.binding.ixveLioPad.setMasksSelected(ids, isSelected)
        activity.updateMaskUi()
    }

    private fun handleObjectSelect(maskId: String, isSelected: Boolean) {
        if (isSelected) {
            val params = Bundle().apply {
                putString("session_id", activity.getSessionId())
                putInt("mask_id", maskId.toInt())
            }
            Firebase.analytics.logEvent("REMOVE_OBJECT_OBJECT_SELECT", params)
        } else {
            val params = Bundle().apply {
                putString("session_id", activity.getSessionId())
                putInt("mask_id", maskId.toInt())
            }
            Firebase.analytics.logEvent("REMOVE_OBJECT_OBJECT_DESELECT", params)
        }
        // Toggles the mask in the drawing view and redraws it.
        val ixveLioPad = activity.binding.ixveLioPad
        (ixveLioPad.binding.videoView as SnapDrawingView).queueMaskSelectionToggle(maskId)
        activity.updateSelectionUi()
    }

    private fun handleBrushCallback(isVisible: Boolean, brushSize: Int) {
        if (isVisible) {
            activity.binding.brushPreview.visibility = View.VISIBLE
            val lp = activity.binding.brushPreview.layoutParams
            // brushSize is used directly as the preview's width and height, so 40 gives a 40 by 40
            // preview and a pad brush of 40f.
            lp.width = brushSize
            lp.height = brushSize
            activity.binding.brushPreview.layoutParams = lp
            activity.binding.brushPreview.invalidate()
            activity.binding.ixveLioPad.setBrushSize(brushSize.toFloat())
            val params = bundleOf("session_id" to activity.getSessionId())
            Firebase.analytics.logEvent("REMOVE_OBJECT_MANUAL_BRUSH_CLICK_SLIDER", params)
        } else {
            // Hiding the preview logs no event and leaves the pad's brush size unchanged.
            activity.binding.brushPreview.visibility = View.GONE
        }
    }

    /**
     * The arguments are cast without checks, so a wrong type throws ClassCastException. Any index
     * other than 0, 1 or 2 goes to the brush handler, and p2 is truncated, so 12.7 becomes 12.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        when (index) {
            0 -> handleObjectSelect(p1 as String, p2 as Boolean)
            1 -> handleSelectAll(p1 as List<String>, p2 as Boolean)
            2 -> handleMaskSelect(p1 as String, p2 as Boolean)
            else -> handleBrushCallback(p1 as Boolean, (p2 as Number).toInt())
        }
    }
}
