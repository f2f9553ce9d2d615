/*
 * Shows a full-screen dialog for editing one text layer: show creates the fragment, hands it the
 * starting text, style and result callback, and displays it. The view is filled from that state.
 * The preset color row and the color picker change only the edit field's color, and the slider
 * supplies the size. Pressing done rebuilds a style from the widgets plus the unchanged fields of
 * the starting style, passes it with the typed text to the callback, and closes the dialog.
 */
package ixvelio.app.remove.screen.photoeditor.text.input

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.overlay.SliderEventDispatcher
import binding.TextInputBinding
import colorpicker.DialogLauncher
import keepalive.KeepAliveDelegate
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder

class TextInputDialogFragment : DialogFragment(), TextColorEpoxyController.Callbacks {
    companion object {
        fun show(
            text: String,
            item: TextStyleBuilder,
            fragmentManager: FragmentManager,
            callback: ((text: String, item: TextStyleBuilder) -> Unit),
        ) {
            // The fields are assigned before show commits, so they are already set when setupUI
            // reads them.
            return TextInputDialogFragment()
                .also {
                    it.textValue = text
                    it.textItem = item
                    it.listener = callback
                }
                .show(fragmentManager, null)
        }
    }

    lateinit var binding: TextInputBinding
    /**
     * Set only through show; when it is null, done still dismisses but reports nothing.
     */
    private var listener: ((text: String, item: TextStyleBuilder) -> Unit)? = null
    private var textValue by KeepAliveDelegate("text_value", "")
    private var textItem by KeepAliveDelegate("text_style", TextStyleBuilder("text_item"))
    /**
     * Built on first access in setupUI, with the preset palette and this fragment as the receiver
     * of color events.
     */
    private val colorEpoxyController
        by lazy {
            TextColorEpoxyController()
                .also {
                    it.colors = generateColors()
                    it.callbacks = this
                }
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.dialog_fragment_text_editor, container, false)
        .let {
            binding = TextInputBinding.bind(it)
            binding.root
        }

    override fun onStart() {
        super.onStart()
        val dialog = dialog ?: return
        // Match-parent in both directions plus a transparent window background lets the layout
        // fill the screen and draw its own background.
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        setupEvent()
    }

    private fun setupEvent() {
        binding.btnDone.setOnClickListener {
            listener?.invoke(binding.edtText.text.toString(), buildTextItem())
            // dismissAllowingStateLoss closes the dialog even if the host's state has already been
            // saved.
            dismissAllowingStateLoss()
        }
        binding.sliderTextSize.addOnChangeListener(SliderEventDispatcher(this, 3))
    }

    private fun setupUI() {
        // The slider and the field both start from the stored style's size, so an untouched slider
        // returns that same size.
        binding.sliderTextSize.value = textItem.textSize
        binding.edtText.also {
            it.setText(textValue)
            it.textSize = textItem.textSize
            it.setTextColor(textItem.color)
        }
        binding.rvColor.also {
            it.setController(colorEpoxyController)
            it.setItemSpacingDp(8)
        }
    }

    /**
     * Only size and color come from the widgets; id, outline, shadow and background values are
     * copied from textItem, so the result keeps the layer's id and other styling, and the color is
     * whichever one was applied to the field last.
     */
    private fun buildTextItem(): TextStyleBuilder {
        val edtText = binding.edtText
        val textSize = binding.sliderTextSize.value
        val textColor = edtText.currentTextColor
        val id = textItem.id
        val outlineColor = textItem.outlineColor
        val shadowColor = textItem.shadowColor
        val backgroundColor = textItem.backgroundColor
        val outlineWidth = textItem.outlineWidth
        val shadowRadius = textItem.shadowRadius
        return TextStyleBuilder(
            id = id,
            textSize = textSize,
            color = textColor,
            outlineColor = outlineColor,
            shadowColor = shadowColor,
            backgroundColor = backgroundColor,
            outlineWidth = outlineWidth,
            shadowRadius = shadowRadius
        )
    }

    /**
     * The observer is tied to viewLifecycleOwner; each result is marked as selected in the row and
     * then applied to the field.
     */
    override fun onColorPickerItemClicked() {
        // The picker result arrives as hex without a leading hash, e.g. "FFFF0000" becomes "#FFFF0000"
        // before selection and parsing.
        DialogLauncher.observeResult(childFragmentManager, viewLifecycleOwner) { hex ->
            val colorString = "#"
                .plus(hex)
                .also { rgbColor ->
                    colorEpoxyController.selectedItem = rgbColor
                }
            // Color.parseColor throws IllegalArgumentException for a string it cannot read.
            updateTextColor(colorString)
        }
    }

    /**
     * Preset entries such as "#967BB6" already carry the hash, so they go straight to parsing.
     */
    override fun onColorItemSelected(rgbColor: String) {
        updateTextColor(rgbColor)
    }

    private fun updateTextColor(rgbColor: String) {
        binding.edtText.setTextColor(Color.parseColor(rgbColor))
    }
}

// Preset palette shown in the color row.
private fun generateColors(): List<String> = listOf(
    "#000000", "#FFFFFF", "#967BB6", "#9B4F96", "#DA70D6", "#FFC0CB", "#FFDAB9",
    "#FF7F50", "#FFA07A", "#FFD700", "#FFFF00", "#7FFF00", "#00FF00", "#008000", "#008080", "#0000FF",
    "#4B0082", "#DDA0DD", "#FF0000", "#5E17EB"
)
