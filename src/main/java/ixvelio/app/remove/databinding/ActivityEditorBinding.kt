/*
 * Builds the editor screen's view references in one pass: inflate() creates the tree and looks up
 * each id, and the private constructor stores the views in @JvmField fields that Java reads
 * directly. There is no bind(), so a binding always owns a freshly inflated tree.
 */
package ixvelio.app.remove.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.slider.Slider
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.SaveButton
import ixvelio.app.remove.screen.photoeditor.navigation.EditorCropBottomNavigationView
import ixvelio.app.remove.screen.photoeditor.navigation.EditorMainBottomNavigationView
import ixvelio.app.remove.screen.photoeditor.view.EditorToolMenuView
import ixvelio.app.remove.screen.photoeditor.view.SnapPhotoEditorView

/** The view binding of activity_editor (EditorActivity; EditorStateHandler renders it). */
class ActivityEditorBinding private constructor(
    @JvmField val root: LinearLayout,
    @JvmField val toolbar: Toolbar,
    @JvmField val editorView: SnapPhotoEditorView,
    @JvmField val imgOriginal: ImageView,
    @JvmField val viewAction: View,
    @JvmField val btnUndo: View,
    @JvmField val btnRedo: View,
    @JvmField val slider: Slider,
    @JvmField val space: View,
    @JvmField val toolMenu: EditorToolMenuView,
    @JvmField val cropNavigation: EditorCropBottomNavigationView,
    @JvmField val bottomNavigationDivider: View,
    @JvmField val mainBottomNavigation: EditorMainBottomNavigationView,
) : ViewBinding {
    override fun getRoot(): View = root

    /** The toolbar's views: back, reset and the save button with the saves left. */
    class Toolbar(@JvmField val back: View, @JvmField val imgReload: View, @JvmField val tvSave: SaveButton)

    companion object {
        /**
         * Lets Java call ActivityEditorBinding.inflate(inflater) without going through the
         * companion.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityEditorBinding {
            // Inflated detached; a root that is not a LinearLayout throws ClassCastException here.
            val root = inflater.inflate(R.layout.activity_editor, null, false) as LinearLayout
            // The order must match the constructor: btnUndo, btnRedo, viewAction, space and the
            // divider are all plain View, so a swap still compiles. The toolbar's views are also
            // looked up from the root, so the first match anywhere in the layout is taken, and a
            // missing id throws.
            return ActivityEditorBinding(
                root, Toolbar(root.requireViewById(R.id.back), root.requireViewById(R.id.img_reload), root.requireViewById(R.id.tv_save)),
                root.requireViewById(R.id.editor_view), root.requireViewById(R.id.img_original), root.requireViewById(R.id.view_action),
                root.requireViewById(R.id.btn_undo), root.requireViewById(R.id.btn_redo), root.requireViewById(R.id.slider),
                root.requireViewById(R.id.space), root.requireViewById(R.id.editor_tool_menu), root.requireViewById(R.id.crop_navigation),
                root.requireViewById(R.id.bottom_navigation_divider), root.requireViewById(R.id.main_bottom_navigation),
            )
        }
    }
}
