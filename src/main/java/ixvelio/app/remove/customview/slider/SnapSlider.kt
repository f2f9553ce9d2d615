/*
 * A Material Slider that only adds a mutable defaultValue; nothing in this class reads it or
 * applies it to value.
 */
package ixvelio.app.remove.customview.slider

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.slider.Slider

/**
 * The adjust menu's slider (missing from the tree; written from its callers: the slider listeners in app.overlay and
 * AdjustMenuView, which sets the value an adjustment starts from).
 */
class SnapSlider @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Slider(context, attrs) {
    var defaultValue: Float = 0f
}
