/*
 * Gives RemoveBackgroundEditorView typed access to its views: the original image, a blurred
 * background, a transparent background and the brush view. The companion's inflate creates the
 * tree from remove_background_editor_view, casts the root to FrameLayout, optionally attaches it,
 * and resolves each id into its field.
 */
package ixvelio.app.remove.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.removebg.customview.BrushImageView

/** The view binding of remove_background_editor_view, RemoveBackgroundEditorView's content. */
class RemoveBackgroundEditorViewBinding private constructor(
    @JvmField val root: FrameLayout,
    @JvmField val imgOriginal: ImageView,
    @JvmField val blurBackground: ImageView,
    @JvmField val transparentBackground: View,
    @JvmField val brushImageView: BrushImageView,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RemoveBackgroundEditorViewBinding {
            val root = inflater.inflate(R.layout.remove_background_editor_view, parent, false) as FrameLayout
            // With attachToParent true and a null parent, nothing is added and the root stays
            // detached. Every id must still resolve under root.
            if (attachToParent) parent?.addView(root)
            return RemoveBackgroundEditorViewBinding(
                root, root.requireViewById(R.id.img_original), root.requireViewById(R.id.blur_background),
                root.requireViewById(R.id.transparent_background), root.requireViewById(R.id.brush_image_view),
            )
        }
    }
}
