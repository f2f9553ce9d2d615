/*
 * Inflates the main background-removal editor's layout and resolves each of its views by id in one
 * call, passing them to a constructor that is reachable only through inflate. Every lookup uses
 * requireViewById, so a missing id ends inflation with an exception instead of leaving a null
 * field.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.slider.Slider
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.SaveButton
import ixvelio.app.remove.screen.removebg.customview.RemoveBackgroundEditorView

/** The view binding of fragment_remove_background_main_editor (the main editor's `binding`, as its first-commit parts name it). */
class FragmentBinding private constructor(
    @JvmField val root: FrameLayout,
    @JvmField val back: ImageView,
    @JvmField val undo: TextView,
    @JvmField val redo: TextView,
    @JvmField val reset: TextView,
    @JvmField val bottomBar: SaveButton,
    @JvmField val editorView: RemoveBackgroundEditorView,
    @JvmField val erase: TextView,
    @JvmField val restore: TextView,
    @JvmField val crop: TextView,
    @JvmField val editBackground: TextView,
    @JvmField val blockView: View,
    @JvmField val btnRetry: TextView,
    @JvmField val brushSizeSlider: Slider,
    @JvmField val brushSize: View,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentBinding {
            // The parent is passed so the root gets layout parameters from it, but attaching is
            // left to the next line; with a null parent the root's declared layout parameters are
            // dropped.
            val root = inflater.inflate(R.layout.fragment_remove_background_main_editor, parent, false) as FrameLayout
            // With attachToParent true and a null parent nothing is added, and the binding is
            // still returned.
            if (attachToParent) parent?.addView(root)
            // The arguments follow the constructor's order, and each view's class is inferred from
            // the parameter it fills, so a view of another class throws ClassCastException here.
            return FragmentBinding(
                root, root.requireViewById(R.id.back), root.requireViewById(R.id.undo), root.requireViewById(R.id.redo), root.requireViewById(R.id.reset),
                root.requireViewById(R.id.bottom_bar), root.requireViewById(R.id.editor_view), root.requireViewById(R.id.erase),
                root.requireViewById(R.id.restore), root.requireViewById(R.id.crop_button), root.requireViewById(R.id.edit_background_button),
                root.requireViewById(R.id.block_view), root.requireViewById(R.id.btn_retry),
                root.requireViewById(R.id.brush_size_slider), root.requireViewById(R.id.brush_size),
            )
        }
    }
}
