package ixvelio.app.remove.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import app.binding.ImageOverlayBinding

import ixvelio.app.remove.R

/**
 * Row with a switch; the binding expects the inflated layout to hold topView.
 */
class VelvaVelSwitchView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private val binding: ImageOverlayBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.super_erase_switch_view, this)
        binding = ImageOverlayBinding.bind(this)
        setBackgroundResource(R.drawable.bg_super_erase_layout)
    }


    /**
     * The listener goes on the switch; clicks elsewhere on the row are passed through performClick
     * so it fires in the same way.
     */
    fun setOnSwitchClickListener(onClickListener: View.OnClickListener) {
        binding.topView.setOnClickListener(onClickListener)
        // Clicks on the whole row are forwarded to the switch
        setOnClickListener { binding.topView.performClick() }
    }

    fun setVelvaVelChecked(isChecked: Boolean) {
        binding.topView.isChecked = isChecked
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
