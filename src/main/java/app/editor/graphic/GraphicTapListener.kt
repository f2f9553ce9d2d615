package app.editor.graphic

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder
import ixvelio.app.remove.screen.photoeditor.EditorActivity
import ixvelio.app.remove.screen.photoeditor.text.input.TextInputDialogFragment
import ixvelio.app.remove.screen.photoeditor.view.EditorGraphicView
import styling.applyTextStyle

/**
 * A tap on a layer selects it (its frame shows, the others' hide); a tap on a text layer that was already selected
 * opens the text dialog on its text, and Done sets the new text and style. This is the layers' kind (1) of the
 * first commit's app.transform.TapGestureListener, which stays out with its other kinds (the remove-background
 * editor's layer views), and of the text-edit case (19) of app.remove.ui.SwitchLambda.
 */
class GraphicTapListener(private val graphicView: GraphicView) : GestureDetector.SimpleOnGestureListener() {

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        val editorGraphicView = graphicView.listener as? EditorGraphicView
        if (editorGraphicView != null) {
            val wasSelected = graphicView.boundaryContainer.visibility == View.VISIBLE
            editorGraphicView.hideBoundaries()
            val activity = editorGraphicView.listener as? EditorActivity
            if (graphicView is TextGraphicView && activity != null && wasSelected) {
                val textView = graphicView.objectView
                val style = TextStyleBuilder(
                    id = System.currentTimeMillis().toString(),
                    textSize = textView.textSize / activity.resources.displayMetrics.scaledDensity,
                    color = textView.currentTextColor,
                )
                TextInputDialogFragment.show(textView.text.toString(), style, activity.supportFragmentManager) { text, item ->
                    textView.text = text
                    graphicView.styleBuilder = item
                    textView.applyTextStyle(item)
                }
            }
        }
        graphicView.boundaryContainer.visibility = View.VISIBLE
        return super.onSingleTapUp(e)
    }
}
