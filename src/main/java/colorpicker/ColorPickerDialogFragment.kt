/*
 * Shows the color picker dialog and wires its controls. onCreateView inflates the layout, looks up
 * each required child in a fixed order, and either stores them all in binding or throws an error
 * naming the first one missing. onViewCreated then reads binding to link the alpha and brightness
 * sliders to the picker and to attach the color listener and the two button handlers. Cancelling
 * the dialog logs an analytics event. Because onViewCreated dereferences binding with !!, it
 * depends on onCreateView having finished successfully first.
 */
package colorpicker

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import app.binding.FaceItem
import com.google.android.material.imageview.ShapeableImageView
import ixvelio.app.remove.R
import androidx.viewbinding.ViewBindings
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.skydoves.colorpickerview.ColorPickerView
import com.skydoves.colorpickerview.sliders.AlphaSlideBar
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar

class ColorPickerDialogFragment: DialogFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Set only in onCreateView, and only after every child view has been found; until then it
     * stays null.
     */
    @JvmField
    var binding: FaceItem? = null

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        val bundle = Bundle()

        // Cancelling reports REMOVEBG_EDITBG_COLOR_PICKER_CLOSE with an empty Bundle.
        Firebase.analytics.logEvent(
            "REMOVEBG_EDITBG_COLOR_PICKER_CLOSE",
            bundle
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false inflates the view without attaching it to container, because the fragment
        // returns it for the framework to attach.
        val rootView = inflater.inflate(
            ixvelio.app.remove.R.layout.dialog_fragment_color_picker,
            container,
            false
        );

        // id of the first required child view that could not be found
        var missingId = R.id.alpha_slide_bar
        val alphaSlideBar = ViewBindings.findChildViewById<View>(rootView, R.id.alpha_slide_bar) as AlphaSlideBar?
        if (alphaSlideBar != null) {
            // Before each lookup, missingId moves to that view's id, so a null result leaves it
            // naming exactly the absent view. For example, if cancel is missing, the final throw
            // reports the resource name of R.id.cancel.
            missingId = R.id.brightness_slide_bar
            val brightnessSlideBar = ViewBindings.findChildViewById<View>(rootView, R.id.brightness_slide_bar) as BrightnessSlideBar?
            if (brightnessSlideBar != null) {
                missingId = R.id.cancel
                val cancel = ViewBindings.findChildViewById<View>(rootView, R.id.cancel) as TextView?
                if (cancel != null) {
                    missingId = R.id.color_picker_view
                    val colorPickerView = ViewBindings.findChildViewById<View>(rootView, R.id.color_picker_view) as ColorPickerView?
                    if (colorPickerView != null) {
                        missingId = R.id.select
                        val select = ViewBindings.findChildViewById<View>(rootView, R.id.select) as TextView?
                        if (select != null) {
                            missingId = R.id.selected_color
                            val selectedColor = ViewBindings.findChildViewById<View>(rootView, R.id.selected_color) as ShapeableImageView?
                            if (selectedColor != null) {
                                missingId = R.id.selected_color_hex
                                val selectedColorHex = ViewBindings.findChildViewById<View>(rootView, R.id.selected_color_hex) as TextView?
                                if (selectedColorHex != null) {
                                    // The root of the inflated layout has to be a
                                    // ConstraintLayout; any other root type makes this cast throw
                                    // ClassCastException.
                                    val layout = rootView as ConstraintLayout
                                    binding = FaceItem(
                                        layout,
                                        alphaSlideBar,
                                        brightnessSlideBar,
                                        cancel,
                                        colorPickerView,
                                        select,
                                        selectedColor,
                                        selectedColorHex
                                    )
                                    return layout;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The casts assume binding holds these exact widget types; the !! fails if onCreateView
        // did not complete.
        val colorPicker = binding!!.colorPicker as ColorPickerView
        val alphaSlider = binding!!.alphaSlideBar as AlphaSlideBar
        // Picker and alpha slider are linked both ways.
        colorPicker.attachAlphaSlider(alphaSlider)
        val alphaSlider2 = binding!!.brightnessSlideBar as BrightnessSlideBar

        // The brightness slider gets the same two-way link.
        colorPicker.attachBrightnessSlider(alphaSlider2)

        // The fragment itself is handed to the color listener and to both click handlers. Mode 0
        // goes to select and mode 1 goes to cancel.
        val listener = ColorPickerViewListener(this@ColorPickerDialogFragment)
        colorPicker.setColorListener(listener)

        (binding!!.select as TextView).setOnClickListener(ColorPickerClickListener(this@ColorPickerDialogFragment, 0))
        (binding!!.cancel as TextView).setOnClickListener(ColorPickerClickListener(this@ColorPickerDialogFragment, 1))
    }
}
