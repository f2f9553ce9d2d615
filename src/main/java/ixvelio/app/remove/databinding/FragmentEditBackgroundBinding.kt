/*
 * Gives the edit-background screen typed access to its views. The companion's inflate creates the
 * tree from fragment_edit_background, casts its root to FrameLayout, and optionally adds it to
 * parent. It then builds the binding by resolving each snake_case id into its field. @JvmField and
 * @JvmStatic let Java callers reach the fields and FragmentEditBackgroundBinding.inflate directly,
 * as with the Java bindings.
 */
package ixvelio.app.remove.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.slider.Slider
import com.google.android.material.tabs.TabLayout
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.SaveButton
import ixvelio.app.remove.screen.removebg.customview.EditBackgroundView

/** The view binding of fragment_edit_background. */
class FragmentEditBackgroundBinding private constructor(
    @JvmField val root: FrameLayout,
    @JvmField val back: ImageView,
    @JvmField val crop: TextView,
    @JvmField val saveButton: SaveButton,
    @JvmField val mainImageView: EditBackgroundView,
    @JvmField val tabLayout: TabLayout,
    @JvmField val backgroundList: EpoxyRecyclerView,
    @JvmField val opacityLabel: TextView,
    @JvmField val opacitySlider: Slider,
    @JvmField val blockView: View,
    @JvmField val undo: TextView,
    @JvmField val redo: TextView,
    @JvmField val magicCutBanner: ConstraintLayout,
    @JvmField val magicCutClose: ImageView,
) : ViewBinding {
    override fun getRoot(): View = root

    /** The save button, which shows the remaining saves (EditBackgroundUiHandler's `counter`). */
    val counter: SaveButton get() = saveButton

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentEditBackgroundBinding {
            val root = inflater.inflate(R.layout.fragment_edit_background, parent, false) as FrameLayout
            // parent supplies layout params even when the root is not attached. If attachToParent
            // is true but parent is null, the safe call adds nothing and the root stays detached.
            if (attachToParent) parent?.addView(root)
            // The arguments are positional and must follow the constructor's order. Each lookup's
            // type comes from the parameter it fills, so crop_button must be a TextView and
            // save_button a SaveButton, and every id must resolve under root.
            return FragmentEditBackgroundBinding(
                root, root.requireViewById(R.id.back), root.requireViewById(R.id.crop_button), root.requireViewById(R.id.save_button),
                root.requireViewById(R.id.main_image_view), root.requireViewById(R.id.tab_layout), root.requireViewById(R.id.background_list), root.requireViewById(R.id.opacity_label),
                root.requireViewById(R.id.opacity_slider), root.requireViewById(R.id.block_view), root.requireViewById(R.id.undo),
                root.requireViewById(R.id.redo), root.requireViewById(R.id.magic_cut_banner), root.requireViewById(R.id.magic_cut_close),
            )
        }
    }
}
