/*
 * Row view that inflates a layout holding a switch, sets its own background, and lets callers set
 * the switch state and one click handler for the whole row.
 */
package ixvelio.app.remove.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout

import ixvelio.app.remove.R

/**
 * Row with a switch; the inflated layout holds the switch (switch_super_erase).
 */
class VelvaVelSwitchView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private val switch: SwitchCompat

    init {
        LayoutInflater.from(context).inflate(R.layout.super_erase_switch_view, this)
        // The !! throws during construction if the inflated layout lacks this id.
        switch = findViewById<SwitchCompat>(R.id.switch_super_erase)!!
        setBackgroundResource(R.drawable.bg_super_erase_layout)
    }


    fun setOnSwitchClickListener(onClickListener: View.OnClickListener) {
        // The listener goes on the switch itself, so it runs both for direct taps on the switch
        // and for row clicks forwarded below.
        switch.setOnClickListener(onClickListener)
        // Clicks on the whole row are forwarded to the switch
        setOnClickListener { switch.performClick() }
    }

    fun setVelvaVelChecked(isChecked: Boolean) {
        // Setting isChecked from code does not call the click listener.
        switch.isChecked = isChecked
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
