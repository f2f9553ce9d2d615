/*
 * A crop toolbar that inflates its layout into itself and lets the caller attach click listeners
 * to its apply label and close icon; it keeps no state besides the binding.
 */
package ixvelio.app.remove.screen.photoeditor.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import ixvelio.app.remove.databinding.EditorBottomNavigationCropBinding

class EditorCropBottomNavigationView constructor(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0) {

    /**
     * The two-argument inflate places the layout's views directly under this view rather than
     * returning a detached root.
     */
    val binding: EditorBottomNavigationCropBinding =
        EditorBottomNavigationCropBinding.inflate(LayoutInflater.from(context), this)

    fun setOnApplyClickListener(listener: View.OnClickListener) {
        binding.tvCropApply.setOnClickListener(listener)
    }

    fun setOnCloseClickListener(listener: View.OnClickListener) {
        binding.icCropClose.setOnClickListener(listener)
    }
}
